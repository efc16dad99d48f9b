/*
 * Runs at most one interstitial ad manager per Activity. obtain goes through getOrCreate, which
 * destroys any live manager already registered for that activity and records the new one in a
 * weakly keyed map. Unless the user is ad-free, the constructor reads the unit order and starts
 * loading an ad. showAd then applies a frequency cap whose counter and window start live in the
 * companion, so every instance shares them. destroy releases the ad handle, clears the fields and
 * unregisters the instance; show_lock serializes creation, while yideng_lock guards the map and
 * current.
 */
package unnamed


import android.app.Activity
import android.text.TextUtils
import com.alvefen.memowidget.core.data.MediationItem
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class InterstitialAdManager private constructor(
    activity: Activity?,
    unitId: String,
    tag: String?
) {
    /**
     * Volatile so that pauseAd, showAd and initAds, which read it without a lock, see the flag
     * that the synchronized destroy sets.
     */
    @Volatile
    private var destroyed = false
    private var ad: InterstitialAdHandle? = null
    /**
     * Has an empty body, so load receives a callback that overrides nothing.
     */
    private val adCallback: AdHandle.Callback = object : AdHandle.Callback {}
    /**
     * Still null when the init block compares unitId against it.
     */
    private var adUnitId: String? = null

    private var currentIndex: Int = 0
    private var adUnitIds: List<String>? = ArrayList<String>()

    @Volatile
    private var activity: Activity? = activity
    init {
        // Throws if activity is null; obtain always passes a non-null activity.
        if (!MemoWidgetPrefs.AppPreferencesHolder.isAdFree(activity!!)) {
            adUnitIds = AdHelper.getInterstitialOrder(activity)
            if (!TextUtils.isEmpty(unitId) && !StringUtils2.equalsIgnoreCase(unitId, this.adUnitId, true) ) {
                this.adUnitId = unitId
                initAds(unitId)
            }
        }
    }

    /**
     * Fetched again on every read; after destroy clears activity it is null.
     */
    val mediationItem: MediationItem?
        get() {
            val currentActivity: Activity? = this.activity
            if (currentActivity != null)
                return AdHelper.getInterstitialItem(currentActivity)
            return null
        }

    /**
     * Reading this starts the window if none is open. For impressionSecond 30 the end is
     * windowStart + 30000 ms. Any exception, such as a null item or null seconds, falls back to a
     * 60 s window.
     */
    private val windowEnd: Long
        get() {
            if (windowStart <= 0) windowStart = System.currentTimeMillis()

            return try {
                windowStart + (mediationItem!!.impressionSecond!! * 1000).toLong()
            } catch (e: Exception) {
                windowStart + 60000L
            }
        }

    /**
     * Does nothing once destroyed, without an activity, for ad-free users or before an ad handle
     * exists.
     */
    fun pauseAd() {
        if (!destroyed) {
            val currentActivity: Activity? = activity
            if (currentActivity != null && !MemoWidgetPrefs.AppPreferencesHolder.isAdFree(currentActivity)) {
                val handle: AdHandle? = ad
                if (handle != null) {
                    handle.pause()
                }
            }
        }
    }

    /**
     * Synchronized, so only the first caller gets past the destroyed check and a second call
     * returns at once.
     */
    @Synchronized

    fun destroy() {
        if (destroyed) return
        destroyed = true
        val currentActivity: Activity? = this.activity
        // The handle is detached before it is destroyed, so later reads of ad see null even if
        // handle.destroy fails.
        val handle: AdHandle? = ad
        ad = null
        try {
            try {
                if (handle != null) {
                    handle.destroy()
                }
            } catch (e: Exception) {
                DiagnosticLog.log(e)
            }
        } finally {
            adUnitIds = null
            adUnitId = null
            activity = null
            // removeEntry drops the map entry only while it still points at this instance, so a
            // newer manager for the same activity stays registered.
            removeEntry(currentActivity, this)
        }
    }


    /**
     * Initializes the SDK on every call with a listener that ignores the status, mutes app audio,
     * then creates and starts loading a new handle for the given unit.
     */
    fun initAds(s: String) {
        if (destroyed) return
        val currentActivity: Activity? = this.activity
        if (currentActivity != null) {
            MobileAds.initialize(currentActivity.getApplicationContext(), InterstitialAdManager.InitializationListener())
            MobileAds.setAppVolume(0.0f)
            MobileAds.setAppMuted(true)
            ad = AdmobAd(currentActivity, s)
            ad!!.load(adCallback)
        }
    }

    /**
     * belowLimit is computed before windowEnd is read, and that read may open the window. Once the
     * window has passed, the counter and start are reset and the call returns true whatever the
     * cap. Inside the window, with impressionCount 3 and impressionCounter 3 it returns false, and
     * a null item or count also gives false.
     */
    private fun shouldShowAd(): Boolean {
        val belowLimit = mediationItem?.impressionCount?.let { impressionCounter < it } ?: false // 광고노출
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis > windowEnd) {
            impressionCounter = 0
            windowStart = currentTimeMillis
            DebugLog.log("AdTag", ":::초기화"+impressionCounter)
            return true
        }
        DebugLog.log("AdTag", ":::일반"+impressionCounter)
        return belowLimit
    }

    /**
     * Checks run in this order: destroyed, no activity, ad-free, frequency cap.
     */
    fun showAd(s: String) {
        if (destroyed) return
        val currentActivity: Activity? = activity
        if (currentActivity != null) {
            if (MemoWidgetPrefs.AppPreferencesHolder.isAdFree(currentActivity)) {
                return
            }
            if (!shouldShowAd()) {
                DebugLog.log("AdTag", ":::광고 미노출"+impressionCounter)
                return
            }
            DebugLog.log("AdTag", ":::광고 노출"+impressionCounter)


            if (getAdUnitIdAt(currentIndex) == "admob") {
                showAdmobAd(s)
            }else {
                showAdmobAd(s)
            }
        }
    }

    /**
     * The counter only rises when the handle reports loaded, so an attempt with no loaded ad does
     * not use up the cap.
     */
    private fun showAdmobAd(s: String?) {
        DebugLog.log("ADTag", ":::showAdmobAd"+adUnitId)
        val handle: InterstitialAdHandle? = ad
        if (handle != null) {
            if (handle.isLoaded) {
                val loadedHandle: InterstitialAdHandle? = ad
                if (loadedHandle != null) {
                    loadedHandle.show()
                }
                DebugLog.log("ADTag", ":::admobAdUnitId"+adUnitId)
                impressionCounter++
            }

        }
    }

    /**
     * Returns an empty string when the index is out of range. After destroy the list is null, and
     * the resulting exception is logged and also turned into an empty string.
     */
    fun getAdUnitIdAt(i: Int): String {
        try {
            if (adUnitIds!!.size > i) {
                return adUnitIds!!.get(i)
            }
        } catch (e: Exception) {
            DiagnosticLog.log(e)
        }
        return ""
    }

    /**
     * True only for a live manager bound to this very activity object while that activity is
     * neither finishing nor destroyed.
     */
    private fun isActive(activity: Activity?): Boolean {
        val currentActivity: Activity? = this.activity
        if (currentActivity == null) {
            return false
        }
        return !destroyed && currentActivity === activity && !currentActivity.isFinishing() && !currentActivity.isDestroyed()
    }

    class InitializationListener internal constructor() : OnInitializationCompleteListener {
        override fun onInitializationComplete(status: InitializationStatus) {
        }
    }

    companion object {
        private val show_lock: Any = Any()
        private val yideng_lock: Any = Any()
        /**
         * Weak keys let finished activities be collected, and weak values keep the map from
         * holding managers alive.
         */
        private val activityAdMap = WeakHashMap<Activity, WeakReference<InterstitialAdManager>>()
        /**
         * Set to the last registered manager; removeEntry clears it when that manager is removed.
         */
        private var current: InterstitialAdManager? = null

        private fun removeEntry(activity: Activity?, manager: InterstitialAdManager?) {
            synchronized(yideng_lock) {
                if (activity != null) {
                    val reference = activityAdMap[activity]
                    if (reference?.get() === manager) {
                        activityAdMap.remove(activity)
                    }
                }
                if (current === manager) {
                    current = null
                }
            }
        }

        /**
         * Also prunes entries whose manager was collected or is no longer active for the activity.
         */
        private fun findForActivity(activity: Activity): InterstitialAdManager? {
            synchronized(yideng_lock) {
                val reference = activityAdMap[activity]
                val manager = reference?.get()
                if (manager == null || !manager.isActive(activity)) {
                    activityAdMap.remove(activity)
                    return null
                }
                return manager
            }
        }

        private fun putForActivity(activity: Activity, manager: InterstitialAdManager) {
            synchronized(yideng_lock) {
                activityAdMap[activity] = WeakReference(manager)
                current = manager
            }
        }

        /**
         * The activity state is checked before the lock, inside it, after the old manager is
         * destroyed and after the new one is registered, because the activity can finish between
         * those steps. A manager registered just as the activity finished is destroyed, which also
         * unregisters it.
         */
        private fun getOrCreate(activity: Activity, function: () -> InterstitialAdManager): InterstitialAdManager? {
            if (activity.isFinishing || activity.isDestroyed) {
                return null
            } else {
                synchronized(show_lock) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return null
                    }
                    val existing = findForActivity(activity)
                    existing?.destroy()

                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return null
                    } else {
                        val created = function()
                        putForActivity(activity, created)
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            created.destroy()
                            return null
                        } else {
                            return created
                        }
                    }
                }

            }
        }

        /**
         * Returns null when the activity is already finishing or destroyed.
         */
        fun obtain(activity: Activity, s: String): InterstitialAdManager? {
            return getOrCreate(activity, { InterstitialAdManager(activity, s, null) })
        }

        /**
         * The manager is read under the lock, but destroy runs after the lock is released.
         */
        fun destroyFor(activity: Activity) {
            val manager: InterstitialAdManager?
            synchronized(yideng_lock) {
                val reference = activityAdMap[activity]
                manager = reference?.get()
            }
            manager?.destroy()
        }

        /**
         * Shared by all instances and activities, and destroy never resets them.
         */
        private var windowStart: Long = 0
        private var impressionCounter = 0

    }
}
