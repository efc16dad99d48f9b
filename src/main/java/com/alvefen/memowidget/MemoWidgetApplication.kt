/*
 * Sets up process-wide services when the app starts: crash diagnostics, cloud sync, background
 * health checks, night mode, an NTP-backed clock and the ad SDKs. attachBaseContext runs first. It
 * resolves the WebView data-directory suffix and holds on to any failure, and onCreate reports
 * that failure once Crashlytics is enabled. onCreate builds the shared MemoSyncViewModel after
 * Hilt has injected its dependencies. The sync helpers forward to that view model null-safely, so
 * they do nothing if called before it exists. The class also holds a one-shot refresh flag and a
 * map of login devices that screens read.
 */
package com.alvefen.memowidget

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.alvefen.memowidget.core.firestore.UserLoginDevice
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.notification.NotificationRefreshScheduler
import com.alvefen.memowidget.service.HealthCheckWorker
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.gomfactory.adpie.sdk.AdPieSDK
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.AppBuildFlags
import unnamed.AppLockLifecycleCallbacks
import unnamed.AppServiceLocator
import unnamed.AppVersionProvider
import unnamed.DeviceChecks
import unnamed.DiagnosticLog
import unnamed.FirestoreManager
import unnamed.LocaleUtils
import unnamed.MemoChangeListener
import unnamed.MemoChangeNotifier
import unnamed.MemoSyncStartManager
import unnamed.MemoSyncViewModel
import unnamed.MemoWidgetPrefs
import unnamed.RevenueCatManager
import unnamed.SessionManager
import unnamed.StorageManager
import unnamed.Strings
import unnamed.SyncCallback
import unnamed.WebViewSuffixResolver

@HiltAndroidApp
class MemoWidgetApplication : Hilt_MemoWidgetApplication() {

    /**
     * One-shot flag: markPendingRefresh sets it, and consumePendingRefresh returns it and clears
     * it in the same call.
     */
    private var pendingRefresh = false
    private var webViewDataDirectorySuffix: String? = null
    /**
     * Failures are kept here because diagnostics are not set up yet in attachBaseContext; onCreate
     * records them later.
     */
    private var initException: Exception? = null
    @Inject
    lateinit var roomDataManager: RoomDataManager
    @Inject
    lateinit var firestoreManager: FirestoreManager
    @Inject
    lateinit var storageManager: StorageManager
    @Inject
    lateinit var revenueCatManager: RevenueCatManager
    @Inject
    lateinit var memoSyncStartManager: MemoSyncStartManager
    /**
     * Only assigned if createKronosClock succeeds. If it throws, the empty catch leaves this
     * unset, and reading it then raises UninitializedPropertyAccessException.
     */
    lateinit var kronosClock: KronosClock

    /**
     * Listener failures are passed to reportTodoListenerFailure, which wraps each one with its
     * memo id before recording it.
     */
    val memoNotifier = MemoChangeNotifier(::reportTodoListenerFailure)
    val loginDevicesByMemoId = HashMap<String, UserLoginDevice>()

    lateinit var applicationActivityLifecycle: AppLockLifecycleCallbacks

    /**
     * Null until onCreate runs, and only this class can assign it.
     */
    var memoSyncAppViewModel: MemoSyncViewModel? = null
        private set

    /** The cloud sync, under the name the screens use. */
    val syncController: MemoSyncViewModel?
        get() = memoSyncAppViewModel

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MemoWidgetPrefs.clearPrefsFlag(this)
        try {
            // A failure is stored instead of thrown so that startup carries on.
            webViewDataDirectorySuffix = WebViewSuffixResolver.resolveSuffix(this)
        } catch (e: Exception) {
            initException = e
        }
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/alvefen/memowidget/MemoWidgetApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()

        MemoWidgetPrefs.bootstrapFirstLaunch(this)
        SessionManager.restoreSession(this)

        // A failure here is recorded but does not stop startup.
        try {
            MemoWidgetPrefs.recordAppVersionRun(this)
        } catch (error: Exception) {
            DiagnosticLog.recordException(error)
        }

        // A throw anywhere in this block skips its remaining steps, including
        // AppServiceLocator.initialize, while onCreate keeps going.
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

            webViewDataDirectorySuffix?.let { suffix ->
                DiagnosticLog.log("webview_data_directory_suffix:$suffix")
            }

            initException?.let(DiagnosticLog::recordException)

            DiagnosticLog.setCustomKey("PseudoUniqueID", AppVersionProvider.getPseudoUniqueId(this))
            DiagnosticLog.setCustomKey("AndroidID", AppVersionProvider.getAndroidId(this))
            DiagnosticLog.setCustomKey("Locale", LocaleUtils.getLocaleTag())
            FirebaseCrashlytics.getInstance().setUserId(AppVersionProvider.getPseudoUniqueId((this)))

            val revenueCatApikey = this.resources.getString(Strings.revenueCatApiKey)
            AppServiceLocator.initialize(
                this,
                revenueCatApikey,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        scheduleHealthChecks()
        NotificationRefreshScheduler.schedulePeriodicRefresh(this)

        // Built after super.onCreate, where Hilt fills the @Inject fields that this constructor
        // needs.
        memoSyncAppViewModel = MemoSyncViewModel(this, roomDataManager, memoSyncStartManager)
        applicationActivityLifecycle = AppLockLifecycleCallbacks(memoSyncAppViewModel!!)
        registerActivityLifecycleCallbacks(applicationActivityLifecycle)

        AppBuildFlags.mode = 1

        // Only when the prefs flag is on does the stored API server mode reach the Firestore and
        // storage managers.
        if (MemoWidgetPrefs.isPrefsFlagEnabled(this)) {
            AppBuildFlags.apiServerMode = MemoWidgetPrefs.getApiServerMode(this)
            firestoreManager.setDevMode(AppBuildFlags.apiServerMode)
            storageManager.setDevMode(AppBuildFlags.apiServerMode)
        }

        revenueCatManager.configure()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        applyNightMode()

        try {
            kronosClock = AndroidClockFactory.createKronosClock(
                context = this,
                ntpHosts = resources.getStringArray(R.array.ntp_server_pool).toList(),
            )
            // Needs the network; any failure is swallowed and the app continues without a synced
            // clock.
            kronosClock.sync()
        } catch (e: Exception) {
        }

        AdPieSDK.getInstance().initialize(this, getString(Strings.adPieAppId))

        val initConfig = AppLovinSdkInitializationConfiguration.builder(
            getString(Strings.appLovinSdkKey),
            this,
        )
            .setMediationProvider(AppLovinMediationProvider.MAX)
            .build()

        AppLovinSdk.getInstance(this).initialize(
            initConfig,
            SdkInitializationListener(this),
        )
    }

    /**
     * On tablets nothing is set, so the default night mode stays as it is.
     */
    fun applyNightMode() {
        // 핸드폰만 다크모드 지원.
        if (DeviceChecks.isTablet().not()) {
            if (MemoWidgetPrefs.isNightMode(this)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    private fun scheduleHealthChecks() {
        // 15 minutes is the shortest interval WorkManager allows for periodic work.
        val periodicHealthCheck = PeriodicWorkRequestBuilder<HealthCheckWorker>(15, TimeUnit.MINUTES)
            .build()

        val immediateHealthCheck = OneTimeWorkRequestBuilder<HealthCheckWorker>().build()

        val workManager = WorkManager.getInstance(this)
        // REPLACE drops any pending immediate check and queues a fresh one on every start. UPDATE
        // keeps the existing periodic schedule and only updates its request.
        workManager.enqueueUniqueWork(
            "immediate_notification_listener_check",
            ExistingWorkPolicy.REPLACE,
            immediateHealthCheck,
        )
        workManager.enqueueUniquePeriodicWork(
            "notification_listener_health_check",
            ExistingPeriodicWorkPolicy.UPDATE,
            periodicHealthCheck,
        )
    }

    fun notifyMemoChanged(memoId: Int) {
        memoNotifier.notifyMemoId(memoId)
    }

    fun registerSyncListener(listener: MemoChangeListener?) {
        memoSyncAppViewModel?.setMemoChangeListener(listener)
    }

    fun registerSyncCallback(callback: SyncCallback?) {
        memoSyncAppViewModel?.setSyncListener(callback)
    }

    fun startSync() {
        memoSyncAppViewModel?.syncToServer()
    }

    fun consumePendingRefresh(): Boolean = run {
        val result = pendingRefresh
        pendingRefresh = false
        result
    }

    fun markPendingRefresh() {
        pendingRefresh = true
    }

    /**
     * Drops entries whose id equals device.id and keeps those whose editMemoId equals
     * currentDeviceId. It takes the first in HashMap iteration order, which is unspecified, and
     * returns it only if that editMemoId has at least 3 characters. Example: with currentDeviceId
     * "ab", any match has a 2-character editMemoId, so the result is null.
     */
    fun findOtherEditingDevice(device: UserLoginDevice, currentDeviceId: String): UserLoginDevice? {
        return loginDevicesByMemoId
            .filterValues { !device.id.equals(it.id) }
            .filterValues { it.editMemoId.equals(currentDeviceId) }
            .values
            .firstOrNull()
            ?.takeIf { it.editMemoId?.length?.let { length -> length >= 3 } == true }
    }

    private class SdkInitializationListener(
        private val application: MemoWidgetApplication,
    ) : AppLovinSdk.SdkInitializationListener {
        /**
         * Runs only after AppLovin finishes initializing. It mutes AppLovin, then starts Google
         * Mobile Ads with volume 0 and muted.
         */
        override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
            val appLovinSdk = AppLovinSdk.getInstance(application)
            appLovinSdk.settings.isMuted = true
            MobileAds.initialize(application)
            MobileAds.setAppVolume(0f)
            MobileAds.setAppMuted(true)
        }
    }

    companion object {
        @JvmField
        var sessionCounter: Int = 0

        /**
         * Passed to MemoChangeNotifier as its failure callback; it wraps the error so the memo id
         * shows up in the recorded exception.
         */
        private fun reportTodoListenerFailure(memoId: Int, error: Exception) {
            DiagnosticLog.recordException(Exception("widget todo listener failed memoId=$memoId", error))
        }
    }
}
