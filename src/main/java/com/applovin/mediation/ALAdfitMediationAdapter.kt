/*
 * Serves Kakao AdFit 320x50 banners through AppLovin MAX. Both initialize and loadAdViewAd read
 * string custom parameters into flags. loadAdViewAd checks the activity, an optional weekday time
 * window and an optional Wi-Fi condition before it builds a BannerAdView. That view's AdListener
 * forwards clicks, loads and failures to the MAX listener, and only a successful load stores the
 * view in adfitAdViewRef. A lifecycle callback object is registered on the Application at the
 * first load; it pauses and resumes the stored view when its activity is the one last passed to
 * loadAdViewAd, and onDestroy unregisters it and tears the view down.
 */
package com.applovin.mediation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.applovin.mediation.adapter.MaxAdViewAdapter
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.MediationAdapterBase
import com.applovin.sdk.AppLovinSdk
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView
import java.lang.ref.WeakReference
import java.util.Calendar
import unnamed.AppLogger
import unnamed.DebugLog
import unnamed.ViewUtils

class ALAdfitMediationAdapter(val sdk: AppLovinSdk) : MediationAdapterBase(sdk), MaxAdViewAdapter {

    companion object {
        private const val CHECK_TIME_KEY = "isCheckTime"
        private const val CLIENT_ID = "clientId"
        private const val IS_CELLULARONLY_KEY = "isCellularOnly"
        private const val IS_LOCKSCREEN_KEY = "isLockscreen"
    }

    /**
     * Weak references keep the adapter from holding the banner or activity alive; once either is
     * collected, get() returns null and the lifecycle callbacks and onDestroy skip it.
     */
    private var adfitAdViewRef: WeakReference<BannerAdView>? = null
    private var lastActivityRef: WeakReference<Activity>? = null
    private var isLockscreenBanner = false
    private var isCellularOnly = false
    private var isCheckTime = false
    /**
     * Used when the response parameters carry no clientId entry; reassigned on every load.
     */
    private var clientId: String = "YOUR_ADFIT_CLIENT_ID"

    /**
     * Prevents registering activityLifecycleCallbacks twice: it is set on the first load and
     * cleared in onDestroy, so a later load registers again.
     */
    private var callbacksRegistered = false
    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(act: Activity, bundle: Bundle?) {}
        override fun onActivityStarted(act: Activity) {}
        override fun onActivitySaveInstanceState(act: Activity, outState: Bundle) {}
        override fun onActivityStopped(act: Activity) {}
        override fun onActivityPaused(act: Activity) {
            try {
                // Pauses only when act is the activity from the latest load and the view was
                // created with it, so other activities leave the banner alone; anything the view
                // throws is swallowed inside the callback.
                val lastActivity = lastActivityRef?.get() === act
                val view = adfitAdViewRef?.get()
                if (lastActivity && view != null && view.context === act) {
                    view.pause()
                }
            } catch (_: Throwable) {
            }
            DebugLog.log(
                "ad- Adfit",
                "onPause"
            )
        }

        override fun onActivityResumed(act: Activity) {
            try {
                // The same identity checks as onActivityPaused, so resume reaches only the banner
                // created for the most recently loaded activity.
                val lastActivity = lastActivityRef?.get() === act
                val view = adfitAdViewRef?.get()
                if (lastActivity && view != null && view.context === act) {
                    view.resume()
                }
            } catch (_: Throwable) {
            }
            DebugLog.log(
                "ad- Adfit",
                "onResume"
            )
        }
        override fun onActivityDestroyed(act: Activity) {}
    }

    init {
        AppLogger.log(":::::::applovin AdfitMediationBanner")
    }

    /**
     * Returns true when a load is allowed; on weekdays it blocks 08:00–08:30 and 09:00–19:00. For
     * example, Wednesday 14:10 gives week 4 and hour 14, which is neither 8 nor 19, and 8 > 14 and
     * 14 >= 20 are both false, so it returns false.
     */
    private fun showAdfit(): Boolean {
        val cal = Calendar.getInstance()
        val week = cal[Calendar.DAY_OF_WEEK]
        val days = listOf<Int>(2, 3, 4, 5, 6) //월~금
        // Calendar numbers Sunday 1 and Saturday 7, so weekends fall outside the list and are
        // allowed all day.
        if (!days.contains(week)) return true
        val time: Int = cal[Calendar.HOUR_OF_DAY]
        // Hour 8 allows only minutes 31–59 and hour 19 only minutes 01–59; the last line allows
        // hours 0–7 and 20–23.
        if (time == 8) {
            val minute: Int = cal[Calendar.MINUTE]
            return minute > 30
        }
        if (time == 19) {
            val minute: Int = cal[Calendar.MINUTE]
            return minute > 0
        }
        return 8 > time || time >= 20
    }

    override fun getAdapterVersion(): String {
        DebugLog.log(
            "ad- Adfit",
            "getAdapterVersion"
        )
        // Reports the same string as getSdkVersion, the AppLovin SDK version.
        return sdkVersion
    }

    override fun getSdkVersion(): String {
        DebugLog.log(
            "ad- Adfit",
            "getSdkVersion"
        )
        return AppLovinSdk.VERSION
    }

    /**
     * The status depends only on whether an activity was supplied; no AdFit call happens here.
     */
    override fun initialize(
        parameters: MaxAdapterInitializationParameters?,
        activity: Activity?,
        onCompletionListener: MaxAdapter.OnCompletionListener?
    ) {
        // String?.toBoolean() is true only for "true" in any letter case, so a missing parameter
        // bag or key yields false.
        isLockscreenBanner = parameters?.getCustomParameters()?.getString(IS_LOCKSCREEN_KEY).toBoolean()
        isCellularOnly = parameters?.getCustomParameters()?.getString(IS_CELLULARONLY_KEY).toBoolean()
        isCheckTime = parameters?.getCustomParameters()?.getString(CHECK_TIME_KEY).toBoolean()

        DebugLog.log(
            "ad- Adfit",
            "initialize :: isLockscreenBanner $isLockscreenBanner"
        )
        AppLogger.log(":::::::Adfit applovin initialize")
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
        AppLogger.log(":::::::Adfit applovin loadAdViewAd")
        // Custom parameters are read again on every load, so the response values replace whatever
        // initialize stored.
        isLockscreenBanner = parameters?.getCustomParameters()?.getString(IS_LOCKSCREEN_KEY).toBoolean()
        isCellularOnly = parameters?.getCustomParameters()?.getString(IS_CELLULARONLY_KEY).toBoolean()
        isCheckTime = parameters?.getCustomParameters()?.getString(CHECK_TIME_KEY).toBoolean()
        clientId = parameters?.getCustomParameters()?.getString(CLIENT_ID) ?: "YOUR_ADFIT_CLIENT_ID"
        DebugLog.log(
            "ad- Adfit",
            "clientId ::: $clientId"
        )
        // Checks run in order: missing activity, finishing activity, time window, then Wi-Fi. Each
        // failure reports to the listener and returns before any view is created.
        if (activity == null) {
            if(listener!=null) listener?.onAdViewAdLoadFailed(MaxAdapterError.MISSING_ACTIVITY)
            return
        }
        if (activity.isFinishing) {
            listener?.onAdViewAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE)
            return
        }
        if (isCheckTime) {
            if (!showAdfit()) {
                listener?.onAdViewAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE)
                DebugLog.log(
                    "ad- Adfit",
                    "loadAdViewAd 조건 false"
                )
                return
            }
        }
        if (isCellularOnly) {
            // With isCellularOnly set, a Wi-Fi connection refuses the load as INVALID_LOAD_STATE
            // rather than NO_FILL.
            if (ViewUtils.isWifiConnected(activity)) {
                listener?.onAdViewAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE)
                DebugLog.log(
                    "ad- Adfit",
                    "loadAdViewAd wifi false"
                )
                return
            }
        }
        val view = BannerAdView(activity).apply {
            setClientId(clientId)
            setAdListener(object : AdListener {
                override fun onAdClicked() {
                    listener?.onAdViewAdClicked()
                }

                // Every AdFit error code maps to NO_FILL; the view's listener is cleared first so
                // that view no longer reaches the MAX listener.
                override fun onAdFailed(errorCode: Int) {
                    try { setAdListener(null) } catch (_: Throwable) {}
                    DebugLog.log(
                        "ad- Adfit",
                        "onAdFailed -> listener cleared (code=$errorCode)"
                    )
                    listener?.onAdViewAdLoadFailed(MaxAdapterError.NO_FILL)
                }

                // The view is stored only after a successful load, so pause, resume and onDestroy
                // never touch a banner that failed or is still loading.
                override fun onAdLoaded() {
                    listener?.onAdViewAdLoaded(this@apply)
                    adfitAdViewRef = WeakReference(this@apply)
                }
            })
        }
        view.setAdUnitSize("320x50")

        // Registered on the base adapter's applicationContext; the as? cast means nothing is
        // registered when that context is not an Application.
        if (!callbacksRegistered) {
            val app = applicationContext as? Application
            app?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            callbacksRegistered = true
        }
        // Recorded before loadAd so the lifecycle callbacks compare against this activity once the
        // ad loads.
        lastActivityRef = WeakReference(activity)
        view.loadAd()
    }

    /**
     * Unregisters the callbacks and resets the flag before tearing down the view. Each view call
     * is wrapped separately so one failure does not skip the rest, and the reference is nulled
     * even when the view was already collected.
     */
    override fun onDestroy() {
        val app = applicationContext as? Application
        app?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        callbacksRegistered = false
        adfitAdViewRef?.get()?.let { view ->
            try { view.destroy() } catch (_: Throwable) {}
            try { ViewUtils.detachFromParent(view) } catch (_: Throwable) {}
            try { view.setAdListener(null) } catch (_: Throwable) {}
        }
        adfitAdViewRef = null
        DebugLog.log("ad- Adfit", "onDestroy")
    }
}
