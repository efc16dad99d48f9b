// Part of the stand-in for FirebaseUI Auth (see AuthUI): the result of the sign-in screen. The stand-in
// screen never signs anybody in, so there is never a response to read.
package com.firebase.ui.auth;

import android.content.Intent;

import androidx.annotation.Nullable;

public final class IdpResponse {

    @Nullable
    private final FirebaseUiException error;
    private final boolean newUser;

    private IdpResponse(@Nullable FirebaseUiException error, boolean newUser) {
        this.error = error;
        this.newUser = newUser;
    }

    /** Always null: the stand-in sign-in screen returns no response. */
    @Nullable
    public static IdpResponse fromResultIntent(@Nullable Intent resultIntent) {
        return null;
    }

    @Nullable
    public FirebaseUiException getError() {
        return error;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
