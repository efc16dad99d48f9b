// Stand-in for Cauly's banner view com.fsn.cauly.CaulyAdView (the Cauly SDK is not served by any registry).
// Like the real view it requests an ad once it is attached to a window; ads fill nothing, so the request
// is answered with "no fill" on the main thread and the view stays an empty FrameLayout.
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class CaulyAdView extends FrameLayout {
    /** The error code reported when no ad was served. */
    public static final int ERROR_NO_FILLED_AD = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CaulyAdInfo adInfo;
    private CaulyAdViewListener listener;
    private boolean paused;
    private boolean destroyed;

    public CaulyAdView(Context context) {
        super(context);
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdViewListener(CaulyAdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (destroyed) {
            return;
        }
        mainHandler.post(() -> {
            CaulyAdViewListener current = listener;
            if (!destroyed && current != null) {
                current.onFailedToReceiveAd(this, ERROR_NO_FILLED_AD, "No filled AD");
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
