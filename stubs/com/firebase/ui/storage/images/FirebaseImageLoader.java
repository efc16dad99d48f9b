// Stand-in for FirebaseUI Storage's FirebaseImageLoader (com.firebaseui:firebase-ui-storage 8.0.2 is
// served, but Maven cannot take it: its POM imports firebase-bom 28.2.0, which is not served, and the
// firebase-storage it is made for is a stand-in here). Glide's loader for a StorageReference, which the
// app's AppGlideModule registers: it reads the stored file through StorageReference.getStream().
package com.firebase.ui.storage.images;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.storage.StorageReference;

import java.io.IOException;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @NonNull
        @Override
        public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    /** Cached under "gs://bucket/path". */
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull StorageReference reference, int width, int height, @NonNull Options options) {
        return new LoadData<>(new ObjectKey(reference), new StorageFetcher(reference));
    }

    @Override
    public boolean handles(@NonNull StorageReference reference) {
        return true;
    }

    private static class StorageFetcher implements DataFetcher<InputStream> {
        private final StorageReference reference;
        private InputStream stream;

        StorageFetcher(StorageReference reference) {
            this.reference = reference;
        }

        /** The stand-in's task is finished when returned: its listeners run here, on Glide's thread. */
        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            reference.getStream()
                    .addOnSuccessListener(Runnable::run, snapshot -> {
                        stream = snapshot.getStream();
                        callback.onDataReady(stream);
                    })
                    .addOnFailureListener(Runnable::run, callback::onLoadFailed);
        }

        @Override
        public void cleanup() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // the image is read already
                }
            }
        }

        /** Nothing to stop: the stream is open as soon as it is asked for. */
        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
