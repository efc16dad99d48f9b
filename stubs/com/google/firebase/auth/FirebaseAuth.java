// Stand-in for FirebaseAuth (com.google.firebase:firebase-auth, not served): there is no sign-in
// service here, so nobody is ever signed in.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Always null: no user is signed in. */
    @Nullable
    public FirebaseUser getCurrentUser() {
        return null;
    }

    public void signOut() {
    }
}
