// Stand-in for MoPub's com.mopub.common.logging.MoPubLog (the MoPub SDK is not served by any registry):
// adapter events go to logcat under the tag "MoPub".
package com.mopub.common.logging;

import android.util.Log;

import java.util.Arrays;

public final class MoPubLog {

    public enum AdapterLogEvent {
        LOAD_ATTEMPTED,
        LOAD_SUCCESS,
        LOAD_FAILED,
        CLICKED,
        CUSTOM
    }

    private MoPubLog() {
    }

    public static void log(String adNetworkId, AdapterLogEvent event, Object... args) {
        Log.d("MoPub", "[" + adNetworkId + "] " + event + " " + Arrays.toString(args));
    }
}
