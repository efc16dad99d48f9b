// Part of the stand-in for FirebaseUI Auth (see AuthUI): the result of the sign-in screen, which the
// stand-in screen (KickoffActivity) puts in its result intent.
package com.firebase.ui.auth;

import android.content.Intent;

import androidx.annotation.Nullable;

public final class IdpResponse {

    static final String EXTRA_NEW_USER = "extra_idp_response_new_user";

    private final boolean newUser;

    private IdpResponse(boolean newUser) {
        this.newUser = newUser;
    }

    /** The response in the sign-in screen's result, or null when there is none (backed out). */
    @Nullable
    public static IdpResponse fromResultIntent(@Nullable Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA_NEW_USER)) {
            return null;
        }
        return new IdpResponse(resultIntent.getBooleanExtra(EXTRA_NEW_USER, false));
    }

    /** Always null: the stand-in sign-in screen does not fail. */
    @Nullable
    public FirebaseUiException getError() {
        return null;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
