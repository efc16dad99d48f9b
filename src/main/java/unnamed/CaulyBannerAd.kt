/*
 * Wraps a Cauly banner view behind the BannerAd handle. The constructor stores activity, callback
 * and app code, then configures the view. load() installs a listener and hands the view to the
 * callback, and destroy() tears it down. Listener events are ignored once the ad is destroyed; a
 * failure, or a received ad whose isNexageAd flag is false, calls requestFallback.
 */
package unnamed

import android.app.Activity
import com.fsn.cauly.CaulyAdInfoBuilder
import com.fsn.cauly.CaulyAdView
import com.fsn.cauly.CaulyAdViewListener

class CaulyBannerAd(
    activity: Activity,
    appCode: String,
    callback: AdCallback,
    lockScreen: Boolean = false
) : BannerAd() {
    /**
     * Set to null by destroy, after which pause and resume do nothing because they use safe calls.
     */
    private var adView: CaulyAdView? = null

    init {
        setActivity(activity)
        setCallback(callback)
        setAppCode(appCode)
        adView = CaulyAdView(activity).also {
            val caulyAdInfoBuild = CaulyAdInfoBuilder(appCode).effect("None")
                .bannerHeight("Adaptive").setBannerSize(320, 50).apply {
                    if (lockScreen) {
                        enableLock(lockScreen)
                    }
                }.build()
            it.setAdInfo(caulyAdInfoBuild)
        }
    }

    override fun load(): AdHandle {
        try {
            adView!!.setAdViewListener(object : CaulyAdViewListener {
                override fun onReceiveAd(caulyAdView: CaulyAdView, isNexageAd: Boolean) {
                    // Each callback returns early after destruction, so late SDK events cannot
                    // change the loaded state or request a fallback.
                    if (isDestroyed()) {
                        return
                    }
                    // Loaded is set to true even when isNexageAd is false; that case still goes on
                    // to requestFallback.
                    setLoaded(true)
                    if (!isNexageAd) {
                        DebugLog.log("Cauly", "free banner AD received.")
                        requestFallback()
                    } else {
                        DebugLog.log("Cauly", "normal banner AD received.")
                    }
                }

                override fun onFailedToReceiveAd(
                    caulyAdView: CaulyAdView,
                    errorCode: Int,
                    message: String
                ) {
                    if (isDestroyed()) {
                        return
                    }
                    requestFallback()
                    setLoaded(false)
                }

                override fun onShowLandingScreen(caulyAdView: CaulyAdView) {
                    if (isDestroyed()) {
                        return
                    }
                    DebugLog.log("Cauly", "free banner AD received.")
                }

                override fun onCloseLandingScreen(caulyAdView: CaulyAdView) {
                    if (isDestroyed()) {
                        return
                    }
                    DebugLog.log("Cauly", "onCloseLandingScreen")
                }
            })
            // The callback is given the view itself, with null as the second argument.
            getCallback()?.attachAdView(adView, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    override fun destroy(): AdHandle {
        // This guard makes a second destroy return without touching the already-cleared view.
        if (!isActive()) {
            return this
        }
        try {
            adView?.setAdViewListener(null)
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
