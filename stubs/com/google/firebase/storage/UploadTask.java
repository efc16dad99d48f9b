// Stand-in for Firebase Storage's UploadTask (com.google.firebase:firebase-storage, not served):
// the finished upload of a file into the stand-in's local storage folder.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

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
    }

    UploadTask(@NonNull Task<TaskSnapshot> task) {
        super(task);
    }
}
