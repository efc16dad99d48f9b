/*
 * Runs the foreground service under the default lockscreen notification, then switches it to a
 * widget's own notification. The default notification is started synchronously so the service is
 * in the foreground at once. A background database read then picks a widget with notifications
 * enabled and restarts the foreground under that widget's id. Only after that does it cancel the
 * default notification and register the widget's ongoing notification.
 */
package com.alvefen.memowidget.service

import android.app.NotificationManager

import androidx.lifecycle.lifecycleScope

import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.firstscreen.services.MemoWidgetPService
import com.alvefen.memowidget.notification.MemoNotificationManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.DebugLog
import unnamed.NotificationIds

class MemoWidgetPEService : MemoWidgetPService() {

    /**
     * Makes sure the channel exists before starting the foreground, then passes on the parent's
     * result and logs only on success.
     */
    private fun ensureLockscreenNotification(notificationId: Int): Boolean {
        ensureNotificationChannel()
        return startForegroundService(notificationId).also { started ->
            if (started) {
                DebugLog.info("TAG", ":::::createDefaultLockscreenNotification$notificationId")
            }
        }
    }

    // Cancels the default notification unless it is the given one
    private fun cancelOtherNotifications(notificationId: Int) {
        // When the widget's id equals the default id, nothing is cancelled, because that
        // notification is the one now in use.
        if (notificationId != NotificationIds.defaultNotificationId()) {
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.cancel(NotificationIds.defaultNotificationId())
        }
    }

    override fun startForegroundNotificationOverOreo(): Boolean {
        // If the default notification can't be started, the method returns false and no widget
        // lookup is made.
        if (!ensureLockscreenNotification(NotificationIds.defaultNotificationId())) {
            return false
        }

        // Runs on IO because it reads the database. If the list is null or no widget has
        // notifications enabled, the coroutine ends early and the default notification stays.
        lifecycleScope.launch(Dispatchers.IO) {
            ensureNotificationChannel()
            // The last widget that shows a notification is used
            val notificationWidgetData = RoomDataManager.getInstance(this@MemoWidgetPEService)
                .getMemoWidgetList()
                ?.lastOrNull { it.dbMemoData!!.notificationData!!.isShowNotification }
                ?: return@launch
            if (!ensureLockscreenNotification(notificationWidgetData.id)) {
                return@launch
            }
            // The default is cancelled only after the widget's foreground notification has
            // started.
            cancelOtherNotifications(notificationWidgetData.id)
            MemoNotificationManager
                .getInstance(baseContext)
                .registerOngoingNotification(notificationWidgetData.id)
        }
        // Returns true as soon as the default notification is up, before the background switch has
        // finished.
        return true
    }
}
