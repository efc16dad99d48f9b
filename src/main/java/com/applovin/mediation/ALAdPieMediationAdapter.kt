/*
 * Bridges MAX banner mediation to the AdPie SDK. MAX calls initialize, then loadAdViewAd for each
 * banner. The load reads the slot id and lockscreen flag from the custom parameters, builds an
 * AdPie AdView, and forwards its load, failure and click callbacks to the MAX listener. The loaded
 * view is held only through a weak reference, which onDestroy uses to detach and destroy it. Both
 * the flag and the slot id are fields that each call overwrites, so the most recent call decides
 * them.
 */
package com.applovin.mediation

import android.app.Activity

import com.applovin.mediation.adapter.MaxAdViewAdapter
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.MediationAdapterBase
import com.applovin.sdk.AppLovinSdk
import com.gomfactory.adpie.sdk.AdView

import java.lang.ref.WeakReference

import unnamed.AppLogger
import unnamed.DebugLog
import unnamed.ViewUtils

 class ALAdPieMediationAdapter(val sdk: AppLovinSdk) : MediationAdapterBase(sdk), MaxAdViewAdapter {

    private var isLockscreenBanner: Boolean = false
    /**
     * This is the slot id for the next AdView, and it falls back to the default constant when the
     * load parameters carry no clientId.
     */
    private var clientId = AOS_MAIN_BANNER_PREMIUM

    /**
     * The reference is weak, so the adapter alone does not keep the view alive. It is set only
     * after a successful load and is read and cleared by onDestroy.
     */
    var adViewRef: WeakReference<AdView>? = null
    init {
        AppLogger.log(":::::::applovin AdPieMediationBanner")
    }

    companion object {
        private const val AOS_MAIN_BANNER_PREMIUM = "YOUR_ADPIE_SLOT_ID"
        private const val CLIENT_ID = "clientId"
        private const val IS_LOCKSCREEN_KEY = "isLockscreen"
    }

    override fun getAdapterVersion(): String {
        DebugLog.log("ad- AdPie", "getAdapterVersion")
        // It reports the same string as getSdkVersion, not a separate adapter version.
        return sdkVersion
    }

    override fun getSdkVersion(): String {
        DebugLog.log("ad- AdPie", "getSdkVersion")
        return com.applovin.sdk.AppLovinSdk.VERSION
    }

    override fun initialize(
        parameters: MaxAdapterInitializationParameters?,
        activity: Activity?,
        onCompletionListener: MaxAdapter.OnCompletionListener?
    ) {
        // A missing key or any value other than a case-insensitive "true" gives false, so "yes"
        // yields false and "TRUE" yields true.
        isLockscreenBanner = parameters?.customParameters?.getString(IS_LOCKSCREEN_KEY)?.toBoolean() ?: false

        // Initialization fails only when no Activity is given, and no AdPie setup call is made on
        // either path.
        if (activity == null) {
            AppLogger.log("AdPie initialize: context is null -> FAILURE")
            onCompletionListener?.onCompletion(
                MaxAdapter.InitializationStatus.INITIALIZED_FAILURE,
                null
            )
            return
        }

        AppLogger.log("AdPie initialize: success (isLockscreen=$isLockscreenBanner)")
        onCompletionListener?.onCompletion(
            MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS,
            null
        )
    }

    override fun loadAdViewAd(
        parameters: MaxAdapterResponseParameters?,
        adFormat: MaxAdFormat,
        activity: Activity?,
        listener: MaxAdViewAdapterListener?
    ) {
        isLockscreenBanner = parameters?.customParameters?.getString(IS_LOCKSCREEN_KEY)?.toBoolean() ?: false
        // If no clientId is present, the load uses the default slot constant.
        clientId = parameters?.customParameters?.getString(CLIENT_ID) ?: AOS_MAIN_BANNER_PREMIUM
        DebugLog.log("ad- AdPie", "clientId=$clientId")
        DebugLog.log("ad- AdPie", "isLockscreenBanner=$isLockscreenBanner")
        if (activity == null) {
            listener?.onAdViewAdLoadFailed(MaxAdapterError.MISSING_ACTIVITY)
            return
        }

        // A finishing Activity is rejected before an AdView is built on it.
        if (activity.isFinishing) {
            listener?.onAdViewAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE)
            return
        }

        val adView = AdView(activity)
        adView.setSlotId(clientId)
        adView.setScaleUp(true)
        adView.setAutoBgColor(true)


        adView.setAdListener(object : AdView.AdListener {
            override fun onAdLoaded() {
                AppLogger.debug("AdPie onAdLoaded")
                // The AdView itself is handed to MAX as the banner to display.
                listener?.onAdViewAdLoaded(adView)
                adViewRef = WeakReference(adView)
            }

            override fun onAdFailedToLoad(code: Int) {
                AppLogger.error("AdPie onAdFailedToLoad: code=$code")
                // Every AdPie error code is reported to MAX as NO_FILL, and the numeric code only
                // reaches the log.
                listener?.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL)
            }

            override fun onAdClicked() {
                listener?.onAdViewAdClicked()
            }
        })

        adView.load()
    }

    override fun onDestroy() {
        DebugLog.log("ad- AdPie", "onDestroy")
        // Each teardown step swallows any Throwable, so a failing detach still lets destroy run
        // and neither error escapes onDestroy.
        adViewRef?.get()?.let { v ->
            try { ViewUtils.detachFromParent(v) } catch (_: Throwable) {}
            try { v.destroy() } catch (_: Throwable) {}
        }
        // The reference is cleared so that a second onDestroy finds nothing to tear down.
        adViewRef = null
    }
}
