// Stand-in for the mNewsK "clean app" SDK's com.mNewsK.sdk.api.CapplicationAPI (no published artifact).
// The real call asks the vendor's server about the installed app; there is no such service here, so the
// check finds nothing to report.
package com.mNewsK.sdk.api;

import android.content.Context;

public final class CapplicationAPI {
    private CapplicationAPI() {
    }

    public static void checkCleanAppInfo(Context context) {
    }
}
