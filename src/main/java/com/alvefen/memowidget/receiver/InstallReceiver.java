/*
 * Reads the "referrer" string from an incoming broadcast's extras and records it as an install
 * event through the shared ScreenTracker instance.
 */
package com.alvefen.memowidget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvefen.memowidget.helper.ScreenTracker;

import kotlin.jvm.internal.Intrinsics;

public final class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras;
        // These checks run before the try block, so a null context or intent throws out of
        // onReceive instead of being swallowed.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        try {
            extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            String referrer = extras.getString("referrer");
            ScreenTracker instance = ScreenTracker.getInstance(context);
            // throwNpe raises a NullPointerException, which the catch below absorbs.
            if (instance == null) {
                Intrinsics.throwNpe();
            }
            if (referrer == null) {
                Intrinsics.throwNpe();
            }
            // A referrer of "abc" is logged with the label "from:abc".
            instance.track("Receiver", "install", "from:" + referrer);
        } catch (Exception e) {
            // A missing tracker or referrer just skips the install event
        }
    }
}
