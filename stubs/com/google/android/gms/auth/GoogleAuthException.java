// Stand-in for com.google.android.gms.auth.GoogleAuthException (play-services-auth-base, replaced with
// play-services-auth: see GoogleAuthUtil): a token could not be had.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
