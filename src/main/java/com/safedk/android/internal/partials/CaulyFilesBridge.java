/*
 * Wraps file stream construction and descriptor lookup for an ad network. Each method logs,
 * performs the real java.io call, and passes the stream, path or descriptor to CreativeInfoManager
 * under a fixed network identifier string. The output-stream constructors return whatever
 * CreativeInfoManager.a returns for the new stream. The input-stream methods return the original
 * object. If opening the file throws, no manager call is made, because the exception leaves the
 * method first.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CaulyFilesBridge {

    public static FileOutputStream fileOutputStreamCtor(File targetInstance) throws FileNotFoundException {
        Logger.d("CaulyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/CaulyFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        // The null guard and try cover only the log message; the constructor below still receives
        // a null file as given.
        try {
            Logger.d("SafeDKFiles", "fileOutputStreamCtor started, file = " + (targetInstance != null ? targetInstance.getPath() : "NA"));
        } catch (Throwable ex) {
            Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + ex.getMessage());
        }
        FileOutputStream fos = new FileOutputStream(targetInstance);
        // The path is read again here, so it is taken from the same File the stream was opened on.
        return CreativeInfoManager.a("com.fsn.cauly", targetInstance.getPath(), fos);
    }

    public static FileOutputStream fileOutputStreamCtor(String path) throws FileNotFoundException {
        Logger.d("CaulyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/CaulyFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");
        try {
            Logger.d("SafeDKFiles", "fileOutputStreamCtor started, path = " + path);
        } catch (Throwable ex) {
            Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + ex.getMessage());
        }
        FileOutputStream fos = new FileOutputStream(path);
        return CreativeInfoManager.a("com.fsn.cauly", path, fos);
    }

    public static FileInputStream fileInputStreamCtor(String path) throws FileNotFoundException {
        Logger.d("CaulyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/CaulyFilesBridge;->fileInputStreamCtor(Ljava/lang/String;)Ljava/io/FileInputStream;");
        // Unlike the constructors above, logging here is not wrapped in a try.
        Logger.d("SafeDKFiles", "fileInputStreamCtor started, path = " + path);
        FileInputStream fis = new FileInputStream(path);
        CreativeInfoManager.a("com.fsn.cauly", fis, path);
        return fis;
    }

    public static FileDescriptor fileInputStreamGetFD(FileInputStream targetInstance) throws IOException {
        Logger.d("CaulyFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/CaulyFilesBridge;->fileInputStreamGetFD(Ljava/io/FileInputStream;)Ljava/io/FileDescriptor;");
        Logger.d("SafeDKFiles", "fileInputStreamGetFD started, targetInstance = " + targetInstance);
        final FileDescriptor fileDescriptor = targetInstance.getFD();
        // The descriptor is fetched first, so a failing getFD throws before the manager sees
        // anything.
        CreativeInfoManager.a("com.fsn.cauly", targetInstance, fileDescriptor);
        return fileDescriptor;
    }
}
