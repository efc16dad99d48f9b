// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage, not
// served): a file or folder of a bucket, kept as a file under the bucket's local folder. Uploads,
// downloads, deletes and listings are file operations, finished when their task is returned.
package com.google.firebase.storage;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference implements Comparable<StorageReference> {

    private final FirebaseStorage storage;
    /** Without leading or trailing slash; "" for the bucket's root. */
    private final String path;

    StorageReference(@NonNull FirebaseStorage storage, @NonNull String path) {
        this.storage = storage;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (!part.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append('/');
                }
                joined.append(part);
            }
        }
        return new StorageReference(storage, joined.toString());
    }

    @Nullable
    public StorageReference getParent() {
        if (path.isEmpty()) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return new StorageReference(storage, slash >= 0 ? path.substring(0, slash) : "");
    }

    @NonNull
    public StorageReference getRoot() {
        return new StorageReference(storage, "");
    }

    /** The last part of the path ("x.png" for "/memos/a1/files/x.png"). */
    @NonNull
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The path with a leading slash ("/memos/a1/files/x.png"). */
    @NonNull
    public String getPath() {
        return "/" + path;
    }

    @NonNull
    public String getBucket() {
        return storage.getBucket();
    }

    @NonNull
    public FirebaseStorage getStorage() {
        return storage;
    }

    File localFile() {
        return new File(storage.bucketDirectory(), path);
    }

    // ---- upload ----

    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        // The whole copy runs inside this call on the caller's thread, whereas Firebase uploads in
        // the background and returns its task at once.
        try (InputStream in = open(uri)) {
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(this, store(in))));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(
                    new StorageException(StorageException.ERROR_UNKNOWN, "Cannot upload " + uri, e)));
        }
    }

    private static InputStream open(Uri uri) throws IOException {
        Application app = FirebaseStorage.currentApplication();
        if (app != null) {
            InputStream in = app.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            return in;
        }
        return new FileInputStream(uri.getPath());
    }

    private long store(InputStream in) throws IOException {
        File file = localFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return copy(in, out);
        }
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    // ---- download ----

    @NonNull
    public FileDownloadTask getFile(@NonNull File destinationFile) {
        File file = localFile();
        if (!file.isFile()) {
            return new FileDownloadTask(Tasks.forException(StorageException.notFound(this)));
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(destinationFile)) {
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot(this, copy(in, out))));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.forException(
                    new StorageException(StorageException.ERROR_UNKNOWN, "Cannot download " + this, e)));
        }
    }

    /** The stored file opened for reading. */
    @NonNull
    public StreamDownloadTask getStream() {
        File file = localFile();
        if (!file.isFile()) {
            return new StreamDownloadTask(Tasks.forException(StorageException.notFound(this)));
        }
        try {
            return new StreamDownloadTask(Tasks.forResult(new StreamDownloadTask.TaskSnapshot(new FileInputStream(file))));
        } catch (IOException e) {
            return new StreamDownloadTask(Tasks.forException(
                    new StorageException(StorageException.ERROR_UNKNOWN, "Cannot read " + this, e)));
        }
    }

    @NonNull
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File file = localFile();
        if (!file.isFile()) {
            return Tasks.forException(StorageException.notFound(this));
        }
        if (file.length() > maxDownloadSizeBytes) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN,
                    this + " is larger than " + maxDownloadSizeBytes + " bytes", null));
        }
        try {
            return Tasks.forResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, "Cannot read " + this, e));
        }
    }

    /** A file URL of the stored file (getReferenceFromUrl takes it back). */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        File file = localFile();
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file)) : Tasks.forException(StorageException.notFound(this));
    }

    /** The file's metadata, or a not-found failure when no file is stored. */
    @NonNull
    public Task<StorageMetadata> getMetadata() {
        return localFile().isFile()
                ? Tasks.forResult(new StorageMetadata())
                : Tasks.forException(StorageException.notFound(this));
    }

    @NonNull
    public Task<Void> delete() {
        File file = localFile();
        if (!file.isFile()) {
            return Tasks.forException(StorageException.notFound(this));
        }
        if (!file.delete()) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, "Cannot delete " + this, null));
        }
        return Tasks.forResult(null);
    }

    /** The files (items) directly under this reference, by name. */
    @NonNull
    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        File[] files = localFile().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                // Subfolders are skipped here, while Firebase's listAll reports them as prefixes
                // of the result.
                if (!f.isDirectory()) {
                    items.add(child(f.getName()));
                }
            }
        }
        return Tasks.forResult(new ListResult(items));
    }

    @Override
    public int compareTo(@NonNull StorageReference other) {
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** "gs://bucket/path". */
    @NonNull
    @Override
    public String toString() {
        return "gs://" + storage.getBucket() + "/" + path;
    }
}
