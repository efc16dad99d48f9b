// Stand-in for FirebaseUser (com.google.firebase:firebase-auth, not served): a signed-in user. The
// stand-in FirebaseAuth never has one; the type is here for the callers.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FirebaseUser {

    @NonNull
    public abstract String getUid();

    @Nullable
    public abstract String getEmail();
}
