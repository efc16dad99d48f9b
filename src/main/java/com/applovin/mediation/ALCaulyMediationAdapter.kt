/*
 * Serves Cauly 320x50 banners through AppLovin MAX. loadAdViewAd builds the ad info from the
 * third-party placement id and an optional lockscreen flag. It then creates a CaulyAdBannerView
 * whose listener turns Cauly callbacks into MAX load, failure and click events, and looks up a
 * ViewGroup named adHolder in the activity. On the UI thread, loadBannerInHolder hands that holder
 * to the view's load. adViewRef and adHolderView carry the view and holder to the callbacks and to
 * onDestroy, which clears the listener, destroys the last view and detaches it.
 */
package com.applovin.mediation

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.adapter.MaxAdViewAdapter
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.MediationAdapterBase
import com.applovin.sdk.AppLovinSdk
import com.fsn.cauly.CaulyAdBannerView
import com.fsn.cauly.CaulyAdBannerViewListener
import com.fsn.cauly.CaulyAdInfoBuilder
import java.lang.ref.WeakReference
import unnamed.AppLogger
import unnamed.DebugLog
import unnamed.ResourceIds
import unnamed.ViewUtils

class ALCaulyMediationAdapter(val sdk: AppLovinSdk) : MediationAdapterBase(sdk), MaxAdViewAdapter {

    companion object {
        private const val IS_LOCKSCREEN_KEY = "isLockscreen"
    }

    private var isLockscreenBanner = false
    /**
     * Weak so the banner can be collected; onDestroy acts only while get() still returns it.
     */
    private var adViewRef: WeakReference<CaulyAdBannerView>? = null
    /**
     * Looked up again on each load; it is null when the lookup returns id 0 or throws, and then
     * loadBannerInHolder fails the load.
     */
    private var adHolderView: ViewGroup? = null

    init {
        AppLogger.log(":::::::applovin CaulyMediationBanner")
    }

    override fun getAdapterVersion(): String {
        DebugLog.log(
            "ad- cauly",
            "getAdapterVersion"
        )
        // The same value as getSdkVersion, the AppLovin SDK version.
        return sdkVersion
    }

    override fun getSdkVersion(): String {
        DebugLog.log(
            "ad- cauly",
            "getSdkVersion"
        )
        return AppLovinSdk.VERSION
    }

    override fun initialize(
        parameters: MaxAdapterInitializationParameters?,
        activity: Activity?,
        onCompletionListener: MaxAdapter.OnCompletionListener?
    ) {
        // Only the lockscreen flag is read here; success depends solely on a non-null activity.
        isLockscreenBanner = parameters?.getCustomParameters()?.getString(IS_LOCKSCREEN_KEY).toBoolean()

        AppLogger.log(":::::::Cauly applovin initialize")
        if (activity == null) {
            onCompletionListener?.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_FAILURE, null)
        } else {
            onCompletionListener?.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, null)
        }
    }

    override fun loadAdViewAd(
        parameters: MaxAdapterResponseParameters?,
        adFormat: MaxAdFormat,
        activity: Activity?,
        listener: MaxAdViewAdapterListener?
    ) {
        isLockscreenBanner = parameters?.getCustomParameters()?.getString(IS_LOCKSCREEN_KEY).toBoolean()
        // Without response parameters or a placement id, the builder receives the fallback string.
        val adUnitId = parameters?.getThirdPartyAdPlacementId() ?: "YOUR_CAULY_APP_CODE"
        DebugLog.log(
            "ad- cauly",
            "loadAdViewAd :: isLockscreenBanner=$isLockscreenBanner"
        )
        // A missing activity reports MISSING_ACTIVITY and a finishing one reports
        // INVALID_LOAD_STATE, both before any view is built.
        if (activity == null) {
            listener?.onAdViewAdLoadFailed(MaxAdapterError.MISSING_ACTIVITY)
            return
        }

        if (activity.isFinishing) {
            listener?.onAdViewAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE)
            return
        }
        val adInfo = CaulyAdInfoBuilder(adUnitId)
            .effect("None")
            .banner_interval(false)
            .dynamicReloadInterval(false)
            .bannerHeight("Adaptive")
            .setBannerSize(320, 50)
        // Lock mode is added only for lockscreen banners; the effect stays "None" either way.
        if(isLockscreenBanner) {
            adInfo.enableLock(isLockscreenBanner)
            adInfo.effect("None")
        }
        val view = CaulyAdBannerView(activity).apply {
            setShowPreExpandableAd(true)
            setAdInfo(adInfo.build())
            setAdViewListener(object : CaulyAdBannerViewListener {
                override fun onCloseLandingScreen(bv: CaulyAdBannerView?) {
                    DebugLog.log("ad- cauly", "onCloseLandingScreen")
                }

                // Any Cauly error maps to NO_FILL after the listener is cleared and the view
                // detached, so this view's later callbacks no longer reach MAX.
                override fun onFailedToReceiveAd(bv: CaulyAdBannerView?, errorCode: Int, errorMsg: String?) {
                    AppLogger.log(":::::::Cauly onFailedToReceiveAd")
                    DebugLog.log(
                        "ad- cauly",
                        "onFailedToReceiveAd $errorCode $errorMsg"
                    )
                    if(bv!=null) try { bv.setAdViewListener(null) } catch (_: Throwable) {}
                    if(bv!=null) try { ViewUtils.detachFromParent(bv) } catch (_: Throwable) {}
                    listener?.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL)
                }

                // adViewRef is set when the view is created and again here, so onDestroy tears down
                // the view whether or not it has received an ad.
                override fun onReceiveAd(bv: CaulyAdBannerView?, isChargableAd: Boolean) {
                    DebugLog.info(
                        "ad-",
                        ":::::::Cauly applovin onReceiveAd"
                    )
                    AppLogger.log(":::::::Cauly applovin onReceiveAd")
                    // The view is detached before it reaches onAdViewAdLoaded, because a view that
                    // still has a parent cannot be added to another ViewGroup; a null bv reports
                    // nothing.
                    bv?.let {
                        try { ViewUtils.detachFromParent(it) } catch (_: Throwable) {}
                        adViewRef = WeakReference(it)
                        listener?.onAdViewAdLoaded(it)
                    }
                }

                // Opening the landing screen is the only event reported to MAX as a click.
                override fun onShowLandingScreen(bv: CaulyAdBannerView?) {
                    DebugLog.log("ad- cauly", "onShowLandingScreen")
                    listener?.onAdViewAdClicked()
                }

                // A timeout is handled like a failed receive and is also reported as NO_FILL.
                override fun onTimeout(bv: CaulyAdBannerView?, msg: String?) {
                    if(bv!=null) try { bv.setAdViewListener(null) } catch (_: Throwable) {}
                    if(bv!=null) try { ViewUtils.detachFromParent(bv) } catch (_: Throwable) {}
                    listener?.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL)
                }
            })
        }
        adViewRef = WeakReference(view)
        // 배너를 붙일 adHolder 뷰를 찾는다
        adHolderView = try {
            val id = ResourceIds.getIdentifier(activity, "adHolder")
            if (id != 0) activity.findViewById<ViewGroup>(id) else null
        } catch (_: Throwable) { null }
        // Runs on the UI thread because view.load is given a ViewGroup from the activity's
        // hierarchy; loadAdViewAd returns before this work finishes.
        activity.runOnUiThread {
            loadBannerInHolder(view, activity, listener)
        }
    }

    /**
     * With a holder, the holder goes to view.load and results arrive through the listener. With no
     * holder, the listener is cleared and NO_FILL is reported, and any exception becomes
     * INVALID_LOAD_STATE.
     */
    private fun loadBannerInHolder(
        view: CaulyAdBannerView,
        activity: Activity,
        listener: MaxAdViewAdapterListener?
    ) {
        try {
            adHolderView?.let {
                view.load(activity, it)
            } ?: run {
                DebugLog.log("ad- cauly", "adHolderView == null")
                try { view.setAdViewListener(null) } catch (_: Throwable) {}
                listener?.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL)
            }
        } catch (_: Throwable) {
            try { view.setAdViewListener(null) } catch (_: Throwable) {}
            listener?.onAdViewAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE)
        }
    }

    /**
     * Clears the listener before destroy so callbacks raised during teardown no longer reach MAX;
     * each step is guarded separately.
     */
    override fun onDestroy() {
        DebugLog.log("ad- cauly", "onDestroy")
        adViewRef?.get()?.let {
            try { it.setAdViewListener(null) } catch (_: Throwable) {}
            try { it.destroy() } catch (_: Throwable) {}
            try { ViewUtils.detachFromParent(it) } catch (_: Throwable) {}
        }
        adViewRef = null
    }
}
