// Stand-in for FirebaseAuth (com.google.firebase:firebase-auth, not served): there is no sign-in
// service here. The FirebaseUI stand-in (com.firebase.ui.auth.KickoffActivity) signs in a local
// account; the user is kept in the app's preferences, as the real one keeps it on the device, until
// sign-out.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;

public class FirebaseAuth {

    private final SharedPreferences store;

    private FirebaseAuth(Context context) {
        store = context.getSharedPreferences("com.google.firebase.auth.stand-in", Context.MODE_PRIVATE);
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext());
    }

    /** The signed-in user, or null when nobody is signed in. */
    @Nullable
    public FirebaseUser getCurrentUser() {
        String uid = store.getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid, store.getString("email", null));
    }

    /**
     * Called by the FirebaseUI stand-in when its sign-in screen finishes: signs in the user and tells
     * whether this account signs in on this device for the first time.
     */
    public boolean signInLocalAccount(@NonNull String uid, @NonNull String email) {
        boolean newUser = !store.getBoolean("known." + uid, false);
        store.edit().putString("uid", uid).putString("email", email).putBoolean("known." + uid, true).apply();
        return newUser;
    }

    public void signOut() {
        store.edit().remove("uid").remove("email").apply();
    }
}
