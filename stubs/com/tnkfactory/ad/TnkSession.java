// Stand-in for TNK Factory's ad SDK com.tnkfactory.ad.TnkSession (not served by any registry). Ads fill
// nothing: an interstitial is never shown and showInterstitialAd reports a failure on the main thread.
package com.tnkfactory.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TnkSession {
    /** The failure code reported when no interstitial is available. */
    public static final int FAIL_NO_AD = -1;

    private TnkSession() {
    }

    /** Nothing is fetched: there is no ad to prepare. */
    public static void prepareInterstitialAd(Activity activity, String logicName) {
    }

    public static void showInterstitialAd(Activity activity, String logicName, TnkAdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(FAIL_NO_AD));
        }
    }
}
