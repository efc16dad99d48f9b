// Stand-in for Firebase Storage's FileDownloadTask (com.google.firebase:firebase-storage, not
// served): the finished copy of a stored file to a local file.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    public static class TaskSnapshot {
        private final StorageReference reference;
        private final long bytes;

        TaskSnapshot(StorageReference reference, long bytes) {
            this.reference = reference;
            this.bytes = bytes;
        }

        @NonNull
        public StorageReference getStorage() {
            return reference;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }

        /** A snapshot is handed out only for a finished copy, so it carries no error. */
        public Exception getError() {
            return null;
        }
    }

    FileDownloadTask(@NonNull Task<TaskSnapshot> task) {
        super(task);
    }
}
