/*
 * Adapts a Cauly banner to MoPub's BaseAd contract. load reads the isLockscreen server extra,
 * inflates a container, configures the Cauly ad info and starts the Cauly load into that
 * container; Cauly then reports back through the listener methods on this same object. On success
 * the anchor view gets the banner height, the load listener is told and an impression is reported
 * 50 ms later; on failure the anchor goes back to wrap content and NETWORK_NO_FILL is reported.
 * The fields are filled in load and read by the callbacks, so load must run before any callback.
 */
package me.thedaybefore.common.mediation

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fsn.cauly.CaulyAdBannerView
import com.fsn.cauly.CaulyAdBannerViewListener
import com.fsn.cauly.CaulyAdInfoBuilder
import com.mopub.common.LifecycleListener
import com.mopub.common.Preconditions
import com.mopub.common.logging.MoPubLog
import com.mopub.common.logging.MoPubLog.AdapterLogEvent
import com.mopub.common.util.Views
import com.mopub.mobileads.AdData
import com.mopub.mobileads.BaseAd
import com.mopub.mobileads.MoPubErrorCode

import unnamed.DebugLog

import unnamed.DimenRes
import unnamed.ViewIds
import unnamed.LayoutRes

/**
 * Implementing CaulyAdBannerViewListener lets load register this object with
 * setAdViewListener(this), so every Cauly callback lands in the overrides below.
 */
public class CaulyMediationBanner: BaseAd(), CaulyAdBannerViewListener {

    private var adUnitId: String? = null
    private var bannerView: CaulyAdBannerView? = null
    private var lockscreenEnabled: Boolean = false
    private var anchorView:View? = null
    private var bannerContainer: ViewGroup? = null
    /**
     * Filled in load from the banner_height dimension, truncated to whole pixels, and read by
     * onReceiveAd when resizing the anchor.
     */
    private var bannerHeightPx:Int? = null


    init{
        DebugLog.log(":::::::mopub CaulyMediationBanner")
    }

    /**
     * Returns true without doing any SDK set-up here.
     */
    override fun checkAndInitializeSdk(launcherActivity: Activity,
                              adData: AdData): Boolean {
        return true
    }

    /**
     * True only when the isLockscreen key is present and non-empty; a missing key or an empty
     * value gives false, and lockscreenEnabled then keeps its current value.
     */
    private fun extrasAreValid(serverExtras: Map<String, String?>): Boolean {
        val lockscreen = serverExtras["isLockscreen"]
        return lockscreen?.isNotEmpty() ?: false
    }


    companion object {
        private val logTag = CaulyMediationBanner::class.java.simpleName

        /**
         * Reports an impression to the given banner's interaction listener and does nothing while
         * that listener is null.
         */
        private fun notifyImpression(banner: CaulyMediationBanner) {
            val mInteractionListener = banner.mInteractionListener
            if (mInteractionListener != null) {
                mInteractionListener.onAdImpression()
            }
        }
    }


    /**
     * Falls back to an empty string while adUnitId is null; this value is the tag for every
     * MoPubLog call in this class.
     */
    override fun getAdNetworkId(): String {
        return adUnitId ?: ""
    }

    /**
     * Null before load and after onInvalidate.
     */
    override fun getAdView(): View? {
        return bannerContainer
    }



    override fun load(context: Context, adData: AdData) {
        DebugLog.log(":::::::Cauly mopub loadAd")
        Preconditions.checkNotNull(context)
        Preconditions.checkNotNull(adData)

        // Automatic tracking is turned off, so the impression is sent by notifyImpression and the
        // click by onShowLandingScreen.
        setAutomaticImpressionAndClickTracking(false)

        val extras = adData.getExtras() // server extras returned from MoPub
        if (extrasAreValid(extras)) {
            // Only the exact string "true" turns the lock screen on; "TRUE" or "1" give false.
            lockscreenEnabled = extras["isLockscreen"]!!.contentEquals("true")
        }

        bannerHeightPx = context.getResources().getDimension(DimenRes.banner_height).toInt()
        // The anchor is looked up only when the context is an Activity; otherwise it stays null
        // and the callbacks skip resizing it.
        if(context is Activity){
            anchorView = context.findViewById(ViewIds.banner_anchor)
        }
        // Inflated with no parent; this container is what getAdView hands to MoPub and what the
        // Cauly view loads into.
        bannerContainer = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE).let {
            (it as LayoutInflater).inflate(LayoutRes.banner_container,null) as ViewGroup
        }

        val CAULY_APP_CODE = "YOUR_CAULY_APP_CODE"
        val adInfo = CaulyAdInfoBuilder(CAULY_APP_CODE)
            .effect("TopSlide")
            .banner_interval(false)
            .dynamicReloadInterval(false)
            .bannerHeight("Fixed")
            .setBannerSize(320,50)
        // With the lock screen on, bannerHeight is set again, to Fixed_50 in place of the earlier
        // Fixed, and locking is enabled.
        if(lockscreenEnabled){
            adInfo.bannerHeight("Fixed_50")
            adInfo.enableLock(lockscreenEnabled);
        }

        // Ad info and listener are set before load so that the result callbacks reach this object.
        bannerView = CaulyAdBannerView(context)
        bannerView?.let { it.setShowPreExpandableAd(true) }
        bannerView?.setAdInfo(adInfo.build())
        bannerView?.setAdViewListener(this)
        bannerView?.load(context, bannerContainer)
        MoPubLog.log(adNetworkId, AdapterLogEvent.LOAD_ATTEMPTED, logTag)
    }


    override fun onReceiveAd(adView: CaulyAdBannerView?, isChargeableAd: Boolean) {
        DebugLog.log(":::::::Cauly onReceiveAd")
        // The lambda parameter is the anchor view, not the Cauly banner; its height is set to
        // bannerHeightPx, for example 50 if the dimension resolves to 50.7 px.
        anchorView?.let { bannerView ->
            val anchorLp = bannerView.getLayoutParams()
            anchorLp?.let { lp->
                lp.height = bannerHeightPx!!
            }
        }

        DebugLog.log("Cauly Receive Ad")

        MoPubLog.log(adNetworkId, AdapterLogEvent.CUSTOM, logTag, "Cauly banner ad logged impression.")
        MoPubLog.log(adNetworkId, AdapterLogEvent.CUSTOM, logTag, "Cauly banner ad loaded successfully. Showing ad...")
        bannerView?.show()
        mLoadListener?.let { it.onAdLoaded() }
        MoPubLog.log(adNetworkId, AdapterLogEvent.LOAD_SUCCESS, logTag)

        val banner = this
        // The impression is posted 50 ms after onAdLoaded, on the banner view's message queue.
        bannerView?.postDelayed({ notifyImpression(banner) }, 50)
    }


    override fun onFailedToReceiveAd(adView: CaulyAdBannerView?, errorCode: Int, errorMsg: String?) {
        DebugLog.log(":::::::Cauly onFailedToReceiveAd")
        anchorView?.let { bannerView ->
            val anchorLp = bannerView.getLayoutParams()
            anchorLp?.let { lp->
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        MoPubLog.log(getAdNetworkId(),AdapterLogEvent.CUSTOM, logTag, "Cauly banner ad failed " +errorMsg)
        DebugLog.log("Cauly Failed Ad")
        // Any Cauly error code is reported to MoPub as NETWORK_NO_FILL; errorCode itself is not
        // passed on.
        val code = MoPubErrorCode.NETWORK_NO_FILL
        MoPubLog.log(adNetworkId, AdapterLogEvent.LOAD_FAILED, logTag, code.getIntCode(), code)
        mLoadListener?.let {
            it.onAdLoadFailed(code)
        }
    }

    /**
     * A timeout is reported like a failure but without logging or resetting the anchor height.
     */
    override fun onTimeout(adView: CaulyAdBannerView?, errorMsg: String?) {
        mLoadListener?.let {
            val code = MoPubErrorCode.NETWORK_NO_FILL
            it.onAdLoadFailed(code)
        }
    }

    override fun onCloseLandingScreen(adView: CaulyAdBannerView?) {
        TODO("Not yet implemented")
    }

    /**
     * Opening the landing screen is counted as the ad click.
     */
    override fun onShowLandingScreen(adView: CaulyAdBannerView?) {
        mInteractionListener?.let {
            it.onAdClicked()
        }
        MoPubLog.log(adNetworkId, AdapterLogEvent.CLICKED, logTag)
    }

    /**
     * Guarded by the container, so a second call does nothing once both views have been nulled.
     */
    override fun onInvalidate() {
        if(bannerContainer != null){
            Views.removeFromParent(bannerContainer)
            bannerView!!.destroy()
            bannerView = null
            bannerContainer = null
        }
    }

    /**
     * Returning null means no activity lifecycle events are passed to this adapter.
     */
    override fun getLifecycleListener(): LifecycleListener? {
        return null
    }
}
