// Stand-in for FirebaseStorage (com.google.firebase:firebase-storage, not served): a bucket kept as
// a local folder, files/firebase-storage/<bucket>/ under the app's files directory (the temp
// directory when no app is running), holding from the start the files the stand-in ships for it
// (firebase-storage/ on the class path, stubs/data).
package com.google.firebase.storage;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FirebaseStorage {

    private static final String DEFAULT_BUCKET = "default";
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();
    /** Bucket folders that have been given the shipped files in this process. */
    private static final Set<File> stocked = new HashSet<>();

    private final String bucket;

    private FirebaseStorage(@NonNull String bucket) {
        this.bucket = bucket;
    }

    @NonNull
    public static FirebaseStorage getInstance() {
        return forBucket(DEFAULT_BUCKET);
    }

    /** The storage of the bucket that url names ("gs://bucket"). */
    @NonNull
    public static FirebaseStorage getInstance(@NonNull String url) {
        if (!url.startsWith("gs://")) {
            throw new IllegalArgumentException("Storage bucket URL must start with gs://: " + url);
        }
        String rest = url.substring("gs://".length());
        int slash = rest.indexOf('/');
        return forBucket(slash >= 0 ? rest.substring(0, slash) : rest);
    }

    private static synchronized FirebaseStorage forBucket(String bucket) {
        FirebaseStorage storage = instances.get(bucket);
        if (storage == null) {
            storage = new FirebaseStorage(bucket);
            instances.put(bucket, storage);
        }
        return storage;
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    @NonNull
    public StorageReference getReference(@NonNull String location) {
        return getReference().child(location);
    }

    /**
     * A reference from "gs://bucket/path", from a Firebase Storage https URL (".../b/bucket/o/path")
     * or from a file URL that getDownloadUrl gave.
     */
    @NonNull
    public StorageReference getReferenceFromUrl(@NonNull String fullUrl) {
        if (fullUrl.startsWith("gs://")) {
            String rest = fullUrl.substring("gs://".length());
            int slash = rest.indexOf('/');
            FirebaseStorage storage = forBucket(slash >= 0 ? rest.substring(0, slash) : rest);
            return slash >= 0 ? storage.getReference(rest.substring(slash + 1)) : storage.getReference();
        }
        Uri uri = Uri.parse(fullUrl);
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            String base = baseDirectory().getAbsolutePath() + "/";
            String path = uri.getPath();
            if (path.startsWith(base)) {
                String rest = path.substring(base.length());
                int slash = rest.indexOf('/');
                FirebaseStorage storage = forBucket(slash >= 0 ? rest.substring(0, slash) : rest);
                return slash >= 0 ? storage.getReference(rest.substring(slash + 1)) : storage.getReference();
            }
        }
        if (("https".equals(uri.getScheme()) || "http".equals(uri.getScheme())) && uri.getPath() != null) {
            String path = uri.getPath();
            int b = path.indexOf("/b/");
            int o = path.indexOf("/o/");
            if (b >= 0 && o > b) {
                return forBucket(path.substring(b + 3, o)).getReference(path.substring(o + 3));
            }
        }
        throw new IllegalArgumentException("Not a storage URL: " + fullUrl);
    }

    @NonNull
    String getBucket() {
        return bucket;
    }

    File bucketDirectory() {
        File directory = new File(baseDirectory(), bucket);
        stock(directory);
        return directory;
    }

    /**
     * Copies the files shipped for this bucket (firebase-storage/files.txt lists them as
     * bucket/path) into its folder where missing, once per folder and process: uploads and deletes
     * change the copy, never the shipped file.
     */
    private void stock(File directory) {
        synchronized (stocked) {
            if (!stocked.add(directory)) {
                return;
            }
            ClassLoader loader = FirebaseStorage.class.getClassLoader();
            try (InputStream list = loader.getResourceAsStream("firebase-storage/files.txt")) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(list, StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    File file = line.startsWith(bucket + "/") ? new File(directory, line.substring(bucket.length() + 1)) : null;
                    if (file != null && !file.exists()) {
                        Files.createDirectories(file.getParentFile().toPath());
                        try (InputStream in = loader.getResourceAsStream("firebase-storage/" + line)) {
                            Files.copy(in, file.toPath());
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot lay the shipped files of " + bucket, e);
            }
        }
    }

    private static File baseDirectory() {
        Application app = currentApplication();
        File parent = app != null ? app.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(parent, "firebase-storage");
    }

    /** The running app (the stand-in is reached without a Context). */
    @Nullable
    static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
