// Stand-in for Firebase Storage's StorageException (com.google.firebase:firebase-storage, not
// served).
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {

    /**
     * Only two codes occur here; Firebase also has quota and cancel codes.
     */
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;

    StorageException(int errorCode, @NonNull String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    static StorageException notFound(StorageReference reference) {
        return new StorageException(ERROR_OBJECT_NOT_FOUND, "Object does not exist at location " + reference, null);
    }
}
