// Part of the stand-in for FirebaseUI Auth (see AuthUI): a sign-in error with its code.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
