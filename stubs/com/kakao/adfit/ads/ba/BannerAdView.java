// Stand-in for Kakao AdFit's banner view com.kakao.adfit.ads.ba.BannerAdView (AdFit is not served by any
// registry reached here). Ads fill nothing: the view stays an empty FrameLayout and each loadAd reports
// "no ad" to the listener on the main thread.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends FrameLayout {
    /** The error code reported when no ad was served. */
    public static final int ERROR_NO_AD = 302;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String clientId;
    private String adUnitSize;
    private int requestInterval;
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAdUnitSize(String adUnitSize) {
        this.adUnitSize = adUnitSize;
    }

    public void setRequestInterval(int seconds) {
        this.requestInterval = seconds;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdFailed(ERROR_NO_AD);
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
        adListener = null;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
