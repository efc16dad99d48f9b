// Stand-in for FirebaseCrashlytics (com.google.firebase:firebase-crashlytics, not served): reports
// go to the log (tag FirebaseCrashlytics) while collection is enabled, with the user id and custom
// keys set so far.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

/**
 * Writes non-fatal reports to the Android log instead of uploading them, and captures no uncaught
 * crashes.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled = true;
    private String userId = "";
    private final Map<String, String> customKeys = new TreeMap<>();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Held only in memory for this process, unlike Firebase, which keeps the setting across
     * launches.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(@NonNull String identifier) {
        userId = identifier;
    }

    public void setCustomKey(@NonNull String key, @NonNull String value) {
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
    }

    public void setCustomKey(@NonNull String key, int value) {
        setCustomKey(key, Integer.toString(value));
    }

    public void setCustomKey(@NonNull String key, long value) {
        setCustomKey(key, Long.toString(value));
    }

    public void setCustomKey(@NonNull String key, boolean value) {
        setCustomKey(key, Boolean.toString(value));
    }

    /** A non-fatal report. */
    public void recordException(@NonNull Throwable throwable) {
        if (!collectionEnabled) {
            return;
        }
        String keys;
        synchronized (customKeys) {
            keys = customKeys.toString();
        }
        Log.w(TAG, "non-fatal (user " + userId + ", keys " + keys + ")", throwable);
    }
}
