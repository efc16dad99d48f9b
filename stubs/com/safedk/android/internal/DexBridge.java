// Stand-in for SafeDK's com.safedk.android.internal.DexBridge (SafeDK has no published artifact). SafeDK's
// build step calls it first in Application.onCreate to start its ad monitoring; there is nothing to
// monitor here, so the stand-in only records that the application started.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    private static Context applicationContext;

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context application) {
        applicationContext = application.getApplicationContext();
    }
}
