// Stand-in for Firebase Storage's StreamDownloadTask (com.google.firebase:firebase-storage, not
// served): a stored file opened for reading, the task the FirebaseImageLoader stand-in (Glide's
// loader for a StorageReference) waits on. Finished when it is returned, like the other tasks.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.io.InputStream;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {

    public static class TaskSnapshot {
        private final InputStream stream;

        TaskSnapshot(InputStream stream) {
            this.stream = stream;
        }

        /** The stored file's bytes; whoever reads it closes it. */
        @NonNull
        public InputStream getStream() {
            return stream;
        }
    }

    StreamDownloadTask(@NonNull Task<TaskSnapshot> task) {
        super(task);
    }
}
