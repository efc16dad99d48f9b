// Stand-in for FirebaseAnalytics (com.google.firebase:firebase-analytics, not served): events and
// user properties go to the log (tag FirebaseAnalytics).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Writes events and user properties to the Android log instead of sending them to Firebase, and
 * passes every name and value through unchecked, unlike the real SDK, which validates them.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private Bundle defaultEventParameters;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Added to every later event; null clears them. */
    public void setDefaultEventParameters(@Nullable Bundle parameters) {
        defaultEventParameters = parameters != null ? new Bundle(parameters) : null;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Bundle all = new Bundle();
        if (defaultEventParameters != null) {
            all.putAll(defaultEventParameters);
        }
        if (params != null) {
            all.putAll(params);
        }
        Log.i(TAG, "event " + name + " " + describe(all));
    }

    public void setUserProperty(@NonNull String name, @Nullable String value) {
        Log.i(TAG, "user property " + name + "=" + value);
    }

    private static String describe(Bundle bundle) {
        StringBuilder sb = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(bundle.get(key));
        }
        return sb.append('}').toString();
    }
}
