/*
 * Reads the ad mediation settings stored in MemoWidgetPrefs and gives out the ad unit order for
 * each placement. It refetches those settings from AdApi in the background once the stored request
 * interval has passed. It also reports the install: one cached InstallTrackingCoordinator gets
 * lambdas for the ad check count, the tracking request and the install referrer connection, and
 * runs them on IO coroutines. The order getters use !! on the mediation data and on the
 * placement's order, so they throw until data has been saved.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import com.alvefen.memowidget.core.data.MediationItem
import com.alvefen.memowidget.lib.core.data.AdMediationData
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Holds the referrer client in a field so a new connection can end the previous one; the
 * asynchronous setup callback reads details from the same client that connected.
 */
object AdHelper {
    private var referrerClient: InstallReferrerClient? = null
    /**
     * Built on first use and then reused, so its lambdas keep the context passed on that first
     * call.
     */
    private var installTrackingCoordinator: InstallTrackingCoordinator? = null

    /**
     * True once the stored ad check count is above zero, that is, after at least one increment.
     */
    private fun hasAdItems(context: Context): Boolean {
        return MemoWidgetPrefs.getAdCheckCount(context) > 0
    }

    private fun logError(e: Exception) {
        DiagnosticLog.log(e)
    }

    private fun logInstallTrackingFailure(e: Exception) {
        DebugLog.log("AdHelper", "install tracking request failed: $e")
    }

    /**
     * Each call makes a new IO scope that is tied to no lifecycle, so the block runs until it
     * completes or fails.
     */
    private fun launchInBackground(block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch(block = { block() })
    }

    @JvmStatic
    fun getAdaptiveBannerSize(activity: Activity): AdSize {
        val displayMetrics: DisplayMetrics
        val widthPixels: Int

        // On API 30 and later the width comes from the current window bounds; older versions read
        // the default display's metrics. Either way pixels are divided by density to get dp, e.g.
        // 1080 px at density 2.625 gives 411 dp after truncation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val bounds: Rect = windowMetrics.bounds
            displayMetrics = activity.resources.displayMetrics
            widthPixels = (bounds.width() / displayMetrics.density).toInt()
        } else {
            displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            widthPixels = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        }

        // Returns an anchored adaptive size for that dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthPixels)
    }

    @JvmStatic
    fun getBannerOrder(context: Context): List<String> {
        // Logs the order before returning it. The stored data is read twice, and !! throws if the
        // mediation data, the banner item or its order is missing.
        logOrder("banner", MemoWidgetPrefs.getAdMediationData(context)!!.banner!!.order)
        return MemoWidgetPrefs.getAdMediationData(context)!!.banner!!.order!!
    }

    @JvmStatic
    fun getExitOrder(context: Context): List<String> {
        logOrder("exit", MemoWidgetPrefs.getAdMediationData(context)!!.exit!!.order)
        return MemoWidgetPrefs.getAdMediationData(context)!!.exit!!.order!!
    }

    @JvmStatic
    fun getFirstScreenOrder(context: Context): List<String>? {
        // Falls back to the banner order when no first-screen order is available
        val order = (if (MemoWidgetPrefs.getAdMediationData(context)!!.firstscreen != null) {
            MemoWidgetPrefs.getAdMediationData(context)!!.firstscreen!!.order
        } else {
            null
        }) ?: MemoWidgetPrefs.getAdMediationData(context)!!.banner!!.order
        // The result is null only when both the first-screen order and the banner order are null;
        // a missing banner item throws instead.
        logOrder("firstscreen", order)
        return order
    }

    @JvmStatic
    fun getInterstitialItem(context: Context): MediationItem? {
        // Unlike the order getters, this returns the item as stored, so it may be null without
        // throwing.
        return MemoWidgetPrefs.getAdMediationData(context)!!.interstitial
    }

    @JvmStatic
    fun getInterstitialOrder(context: Context): List<String> {
        logOrder("interstitial", MemoWidgetPrefs.getAdMediationData(context)!!.interstitial!!.order)
        return MemoWidgetPrefs.getAdMediationData(context)!!.interstitial!!.order!!
    }

    fun getLastRequestTime(context: Context): Long {
        // A missing last request time counts as 0, so the interval check treats the data as never
        // fetched.
        return if (MemoWidgetPrefs.getAdMediationData(context)!!.lastRequestTimeMilles != null) {
            MemoWidgetPrefs.getAdMediationData(context)!!.lastRequestTimeMilles!!
        } else 0
    }

    fun getRequestSecond(context: Context): Int {
        // Interval in seconds between mediation fetches; throws if the mediation data or this
        // value is absent.
        return MemoWidgetPrefs.getAdMediationData(context)!!.requestSecond!!
    }

    /**
     * Joins the entries, each followed by a colon, e.g. [a, b] for banner logs orderbannera:b:. A
     * null order logs an Empty marker and then the bare prefix.
     */
    private fun logOrder(tag: String, order: List<String?>?) {
        val stringBuilder = StringBuilder()
        if (order != null) {
            val iterator = order.iterator()
            while (iterator.hasNext()) {
                stringBuilder.append(iterator.next() + ":")
            }
        } else {
            DebugLog.log("ADTag", "order$tag" + "Empty" + "!")
        }
        DebugLog.log("ADTag", "order$tag$stringBuilder")
    }

    // Refetches the mediation data once the configured request interval has passed
    @JvmStatic
    fun requestAdMediation(context: Context) {
        val currentTimeMillis = System.currentTimeMillis()
        // Fetches once the interval has passed. With requestSecond 3600 and a last request at
        // 1,000,000 ms, a fetch happens once now exceeds 4,600,000 ms.
        if (currentTimeMillis - getRequestSecond(context) * 1000 > getLastRequestTime(context)) {
            fetchAdMediationData(context)
            DebugLog.log("TAG", ":::requestAdMediation NEW" + "")
        } else {
            DebugLog.log("TAG", ":::requestAdMediation Old" + "")
        }
    }

    private fun startInstallReferrerConnection(context: Context) {
        referrerClient?.endConnection()
        val client = InstallReferrerClient.newBuilder(context).build()
        referrerClient = client
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            val response: ReferrerDetails? = client.installReferrer
                            val referrerUrl: String? = response?.installReferrer
                            val referrerClickTime: Long? = response?.referrerClickTimestampSeconds
                            val appInstallTime: Long? = response?.installBeginTimestampSeconds
                            val instance = AnalyticsManager.getInstance(context)
                            // Sends an install analytics event whose Receiver value is the
                            // referrer URL prefixed with from:. A failure while reading the
                            // referrer is logged and still lets the connection end below.
                            AnalyticsManager.Builder(instance).setEvent("install", Bundle().apply { putString("Receiver", "from:$referrerUrl") }).send()
                            DebugLog.log("TAG", ":::referrerUrl" + referrerUrl)
                            DebugLog.log("TAG", ":::referrerClickTime" + referrerClickTime)
                            DebugLog.log("TAG", ":::appInstallTime" + appInstallTime)
                        } catch (e: Exception) {
                            DiagnosticLog.log(e)
                        }
                    }

                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        DebugLog.log("TAG", ":::InstallReferrerResponse SERVICE_UNAVAILABLE)")
                    }

                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        DebugLog.log("TAG", ":::InstallReferrerResponse FEATURE_NOT_SUPPORTED)")
                    }
                }
                // Runs after every response code, including codes not matched above.
                client.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    /**
     * Starts the network fetch on an IO coroutine and returns at once with the data already
     * stored. The returned value therefore comes from an earlier fetch, not this one.
     */
    fun fetchAdMediationData(context: Context): AdMediationData? {
        // The application context is used because the coroutine can outlive the caller.
        val applicationContext = context.applicationContext
        try {
            // Captured before launching, so the saved timestamp is the time the request started.
            val currentTimeMillis = System.currentTimeMillis()
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response: Response<AdMediationData?> = AdApi.fetchAdMediation(applicationContext)
                    DebugLog.log("TAG", "::::" + response.code())
                    // Only a successful response is saved, stamped with its request time. A failed
                    // code leaves the stored data and timestamp unchanged, so the next
                    // requestAdMediation check fetches again. A null body makes !! throw, and the
                    // inner catch logs it.
                    if (response.isSuccessful) {
                        val adMediationData = response.body()
                        adMediationData!!.lastRequestTimeMilles = currentTimeMillis
                        MemoWidgetPrefs.saveAdMediationData(applicationContext, adMediationData)
                    }
                } catch (e: Exception) {
                   DebugLog.log("TAG", "::::" + e)

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return MemoWidgetPrefs.getAdMediationData(applicationContext)
    }

    /**
     * The lambdas pass through to prefs, AdApi and the referrer connection. The count increment is
     * switched to the main dispatcher.
     */
    private fun getInstallTrackingCoordinator(context: Context): InstallTrackingCoordinator {
        val existing = installTrackingCoordinator
        return existing ?: InstallTrackingCoordinator(
            hasAdItems = { hasAdItems(context) },
            incrementAdCheckPreference = {
                withContext(Dispatchers.Main) {
                    MemoWidgetPrefs.incrementAdCheckCount(context)
                }
            },
            trackInstall = { AdApi.fetchInstallTracking(context).isSuccessful },
            initInstallReferrer = { startInstallReferrerConnection(context) },
            logError = ::logError,
            logInstallTrackingFailure = ::logInstallTrackingFailure,
        ).also {
            installTrackingCoordinator = it
        }
    }

    fun requestInstallTracking(context: Context) {
        try {
            // Passes the application context, so the cached coordinator holds no activity. track
            // gets launchInBackground to run its work on IO.
            getInstallTrackingCoordinator(context.applicationContext).track(::launchInBackground)
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * Called before a screen loads its banner: counts the ad check and, on the first one, reports
     * the install.
     */
    @JvmStatic
    fun prepareAds(context: Context) {
        // Only delegates to requestInstallTracking.
        requestInstallTracking(context)
    }

    /** No ads for a user who bought remove-ads or has a subscription with an order id. */
    @JvmStatic
    fun isAdDisabled(context: Context): Boolean = MemoWidgetPrefs.isAdFree(context)
}
