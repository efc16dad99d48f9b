/*
 * Runs a lifecycle-aware service that keeps itself in the foreground with an ongoing notification
 * and, while the lock-screen toggle preference is on, opens FirstActivity each time the screen
 * turns off, unless the call-state check reports a call. onCreate promotes the service to the
 * foreground. Each onStartCommand registers the screen receiver and promotes the service again,
 * all in IO coroutines on lifecycleScope. The receiver field is shared by the synchronized
 * register and unregister methods. onDestroy removes the receiver. Each foreground attempt reports
 * success or failure to LockscreenServiceController.
 */
package com.alvefen.memowidget.firstscreen.services

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import unnamed.NotificationChannelIds

import unnamed.AppPreferences

import unnamed.DrawableRes
import unnamed.StringIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.alvefen.memowidget.firstscreen.activities.FirstActivity

import unnamed.AppUtils
import unnamed.LockscreenServiceController
import logging.AppLog
import unnamed.LocaleUtils

import unnamed.CrashLogger

open class MemoWidgetPService :
    LifecycleService() {


    private val tag: String = "MemoWidgetPService"


    /**
     * Set to the service itself in onCreate; launchFirstActivity builds its intent from this, so
     * it is null before onCreate runs.
     */
    private var context: Context? = null
    /**
     * Built once and reused across registrations; unregisterScreenReceiver resets it to null only
     * after a successful unregister.
     */
    private var screenReceiver: BroadcastReceiver? = null

    /**
     * Cached channel; null until createChannel first runs, which is how ensureNotificationChannel
     * knows whether a channel was ever created by this instance.
     */
    private var notificationChannel: NotificationChannel? = null

    /**
     * Read on every broadcast, so turning the preference off silences the receiver without
     * unregistering it.
     */
    private fun checkEnabled(): Boolean {
        return AppPreferences.LockScreenToggle.isEnabled(this)
    }


    private fun createChannel(notificationManager: NotificationManager) {
        notificationChannel = buildNotificationChannel(this)
        // Notifications on SDK 26 and up must be placed in a channel
        notificationManager.createNotificationChannel(notificationChannel!!)
    }

    /**
     * Register the ScreenReceiver BroadcastReceiver with the Android runtime so
     * that it will be called when the screen is turned off / on.
     */
    @Synchronized
    private fun registerScreenReceiver() {
        // The anonymous receiver is created lazily and only while the field is null.
        if (screenReceiver == null) screenReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (context == null) return
                // The `!!` assumes every delivered intent carries an action; the filter only
                // admits screen off and screen on.
                AppLog.debug(tag, "intent" + intent.action!!)

                if (!checkEnabled()) {
                    return
                }

                // Only screen off triggers work; screen on is just logged.
                if (intent.action == Intent.ACTION_SCREEN_OFF) {
                    handleScreenOff(context)
                } else if (intent.action == Intent.ACTION_SCREEN_ON) {
                    AppLog.debug(
                        "first-",
                        ":::SERVICE ACTION_SCREEN_ON"
                    )
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.priority = 999
        registerReceiver(
            screenReceiver,
            intentFilter,
            Context.RECEIVER_EXPORTED
        )
    }


    /**
     * Exceptions thrown synchronously by listenForCallState are logged and swallowed, so a failing
     * call-state check never crashes the receiver.
     */
    private fun handleScreenOff(context: Context) {
        try {
            // The callback reports whether a call is ringing or active; FirstActivity opens only
            // when it is false.
            AppUtils.INSTANCE.listenForCallState(context) { done ->
                launchFirstActivity(done)
            }
        } catch (e: Exception) {
            CrashLogger.logException(
                e
            )
        }
    }

    /**
     * `done` true means a call is ringing or active, so nothing is started.
     */
    private fun launchFirstActivity(done: Boolean) {
        if (!done) {
            val intent = Intent(context, FirstActivity::class.java)
            // 여러 플래그 조합
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
            startActivity(intent)
        }
    }



    /**
     * Runs on the IO dispatcher; the synchronized register and unregister methods serialize
     * concurrent calls on this service instance.
     */
    private fun dispatchState(enabled: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (enabled) {
                registerScreenReceiver()
            } else {
                unregisterScreenReceiver()
            }
        }
    }

    @Synchronized
    private  fun unregisterScreenReceiver() {
        // Exceptions, such as unregistering a receiver the system does not know, are ignored; the
        // field stays set in that case.
        try {
            if (screenReceiver != null) {
                unregisterReceiver(screenReceiver)
                screenReceiver = null
            }
        } catch (ignored: Exception) {
        }
    }


    // Creates the notification channel and registers it with the system
    fun ensureNotificationChannel() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // With no cached channel a new one is always created; otherwise the system's channel list
        // is scanned and the channel is recreated only when its id is missing there.
        if (notificationChannel == null) {
            createChannel(notificationManager)
        } else {
            for (channel in notificationManager.notificationChannels) {
                if (channel.id == NotificationChannelIds.channelId()) return
            }
            createChannel(notificationManager)
        }
    }


    open fun startForegroundNotification() {
        // The Boolean result of the foreground start is discarded here.
        lifecycleScope.launch(Dispatchers.IO) {
            startForegroundNotificationOverOreo()
        }
    }

    /**
     * Puts the service in the foreground with the default lock-screen notification; a subclass
     * may move it onto another notification. Returns false when the foreground start fails.
     */
    open fun startForegroundNotificationOverOreo(): Boolean =
        startForegroundService(NotificationChannelIds.notificationId())

    /**
     * Starts the foreground with the ongoing notification under the given id and tells the
     * lock-screen controller the service is promoted (a stop asked for meanwhile runs then).
     * Returns false when the system refuses the foreground start.
     */
    fun startForegroundService(notificationId: Int): Boolean {
        try {
            ensureNotificationChannel()

            // 채널 설정
            val CHANNEL_ID = NotificationChannelIds.channelId()

            // 알림 ID 설정
            val NOTIFICATION_ID = notificationId

            // 설정 화면 Intent 설정
            val settingsIntent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, NotificationChannelIds.channelId())
            }

            // PendingIntent 설정
            val pendingIntent = PendingIntent.getActivity(
                this@MemoWidgetPService,
                NotificationChannelIds.notificationId(),
                settingsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // 알림 빌더 설정
            val notificationBuilder =
                NotificationCompat.Builder(this@MemoWidgetPService, CHANNEL_ID)
                    .setSmallIcon(DrawableRes.notificationIcon) // 여기에 작은 아이콘 설정
                    .setOngoing(true)
                    .setWhen(0)
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setGroup("ongoing")
                    .setContentIntent(pendingIntent)

            // 알림 텍스트
            if (LocaleUtils.isKoreanLocale()) {
                notificationBuilder.setContentTitle(getString(StringIds.ongoingTitleA))
                    .setContentText(getString(StringIds.ongoingTextA))
            } else {
                notificationBuilder.setContentTitle(getString(StringIds.ongoingTitleB))
                    .setContentText(getString(StringIds.ongoingTextB))
            }

            // 버전별 알림 시작
            when {
                // On API 34+ a foreground service type is mandatory, so specialUse is passed.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    startForeground(
                        NOTIFICATION_ID,
                        notificationBuilder.build(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                    )
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    // -1 is ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST, meaning all types
                    // declared for the service in the manifest.
                    startForeground(NOTIFICATION_ID, notificationBuilder.build(), -1)
                }

                else -> {
                    startForeground(NOTIFICATION_ID, notificationBuilder.build())
                }
            }
            LockscreenServiceController.getOrCreate(this).onForegroundPromoted(this, true)
            return true
        } catch (e: RuntimeException) {
            CrashLogger.logException(e)
            // The start is over, so a pending stop is dropped rather than left waiting.
            LockscreenServiceController.getOrCreate(this).onForegroundPromoted(this, false)
            return false
        }
    }

    override fun onCreate() {
        super.onCreate()
        this.context = this
        startForegroundNotification()
        AppLog.debug("TAG", "::oncreateService")
    }

    /**
     * Unregistering happens before super.onDestroy, which moves the lifecycle to DESTROYED and
     * cancels lifecycleScope, so pending dispatchState coroutines may never run.
     */
    override fun onDestroy() {
        unregisterScreenReceiver()
        super.onDestroy()
        AppLog.debug(
            tag,
            ":::SERVICE onDestroy"
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        AppLog.debug(
            tag,
            ":::onStartCommand"
        )


        // This coroutine only launches two more, so receiver registration and the foreground start
        // run concurrently with no guaranteed order; each start command promotes the service
        // again.
        lifecycleScope.launch(Dispatchers.IO) {
            dispatchState(true)
            startForegroundNotification()
        }

        // START_STICKY lets the system recreate the service after it is killed, redelivering a
        // null intent, which onStartCommand accepts.
        return Service.START_STICKY
    }

    companion object {

        private const val STATE_DELAY_MS: Long = 3000


        /**
         * Matches by class name only, not by package or process; since Android 8
         * getRunningServices reports only the caller's own services.
         */
        fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }


        /**
         * @return New created NotificationChannel with vibration, lights, badge and sound turned off.
         */
        fun buildNotificationChannel(context: Context): NotificationChannel {

            // Importance is DEFAULT, but vibration, lights, badge and sound are all switched off,
            // and the vibration pattern is a single zero.
            val channelName = context.getString(StringIds.channelName)
            // Set notification channel

            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel =
                NotificationChannel(NotificationChannelIds.channelId(), channelName, importance)
            val channelDescription = context.getString(StringIds.channelDescription)

            notificationChannel.apply {
                description = channelDescription
                enableVibration(false)
                enableLights(false)
                vibrationPattern = longArrayOf(0)
                setShowBadge(false)
                setSound(null, null)
                setImportance(importance)
            }


            return notificationChannel
        }

    }

}
