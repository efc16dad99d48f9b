// Stand-in for Cauly's com.fsn.cauly.CaulyAdBannerView (the Cauly SDK is not served by any registry).
// Ads fill nothing: load() answers "no fill" on the main thread and the view stays an empty FrameLayout.
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaulyAdBannerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CaulyAdInfo adInfo;
    private CaulyAdBannerViewListener listener;
    private boolean showPreExpandableAd;
    private boolean destroyed;

    public CaulyAdBannerView(Context context) {
        super(context);
    }

    public void setShowPreExpandableAd(boolean show) {
        this.showPreExpandableAd = show;
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdViewListener(CaulyAdBannerViewListener listener) {
        this.listener = listener;
    }

    /** Requests an ad for the given holder; the answer is always "no fill". */
    public void load(Context context, ViewGroup holder) {
        if (destroyed) {
            return;
        }
        mainHandler.post(() -> {
            CaulyAdBannerViewListener current = listener;
            if (!destroyed && current != null) {
                current.onFailedToReceiveAd(this, CaulyAdView.ERROR_NO_FILLED_AD, "No filled AD");
            }
        });
    }

    /** Shows a received ad; there never is one here, so the view stays empty. */
    public void show() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
