// Stand-in for Firebase Storage's StorageMetadata (com.google.firebase:firebase-storage, not
// served): what the stand-in knows of a stored file.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

public class StorageMetadata {

    private final StorageReference reference;
    private final long sizeBytes;
    private final long updatedTimeMillis;

    StorageMetadata(@NonNull StorageReference reference, long sizeBytes, long updatedTimeMillis) {
        this.reference = reference;
        this.sizeBytes = sizeBytes;
        this.updatedTimeMillis = updatedTimeMillis;
    }

    public StorageReference getReference() {
        return reference;
    }

    public String getName() {
        return reference.getName();
    }

    public String getPath() {
        return reference.getPath();
    }

    public String getBucket() {
        return reference.getBucket();
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }

    /** The stand-in keeps no separate creation time: the last write's time. */
    public long getCreationTimeMillis() {
        return updatedTimeMillis;
    }
}
