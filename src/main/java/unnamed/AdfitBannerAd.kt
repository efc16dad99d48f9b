/*
 * Wraps a Kakao AdFit BannerAdView for one client id. The constructor builds the view, load() sets
 * a listener, hands the view to the slot callback and starts the request, and destroy() detaches
 * and releases the view. The listener records whether an ad arrived and calls requestFallback on
 * failure. pause and resume pass straight to the view.
 */
package unnamed

import android.app.Activity
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView

/**
 * A 320x50 Kakao AdFit banner in a slot. The view goes into the slot when it is loaded; with no ad
 * the slot is asked for the next network.
 */
class AdfitBannerAd(
    activity: Activity,
    clientId: String,
    callback: AdCallback
) : BannerAd() {
    private var adView: BannerAdView? = null

    init {
        setActivity(activity)
        setCallback(callback)
        setAdId(clientId)
        adView = BannerAdView(activity).also {
            it.setClientId(clientId)
            it.setAdUnitSize("320x50")
        }
    }

    override fun load(): AdHandle {
        // After destroy the view is gone, so load does nothing.
        val view = adView ?: return this
        view.setAdListener(object : AdListener {
            override fun onAdLoaded() {
                // Events the SDK delivers after destroy are ignored.
                if (isDestroyed()) {
                    return
                }
                setLoaded(true)
            }

            override fun onAdFailed(errorCode: Int) {
                if (isDestroyed()) {
                    return
                }
                DebugLog.log("Adfit", "banner failed $errorCode")
                setLoaded(false)
                requestFallback()
            }

            override fun onAdClicked() {
            }
        })
        // The view goes into the slot before loadAd, so it is already attached while the request
        // runs.
        getCallback()?.attachAdView(view, null)
        view.loadAd()
        return this
    }

    override fun destroy(): AdHandle {
        if (!isActive()) {
            return this
        }
        // The finally block clears the view and marks the ad destroyed even if the SDK's destroy
        // throws.
        try {
            adView?.setAdListener(null)
            adView?.destroy()
        } finally {
            adView = null
            markDestroyed()
        }
        return this
    }

    override fun pause() {
        adView?.pause()
    }

    fun resume() {
        adView?.resume()
    }
}
