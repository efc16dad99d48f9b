// Stand-in for FirebaseRemoteConfigException (com.google.firebase:firebase-config, not served).
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

/**
 * Lacks Firebase's getCode(); no error code is kept.
 */
public class FirebaseRemoteConfigException extends FirebaseException {

    public FirebaseRemoteConfigException(@NonNull String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
