/*
 * Handles three custom broadcasts that start, stop or refresh the lock screen service through
 * LockscreenServiceController. Stop and refresh also re-post all memo notifications afterwards,
 * while start does not.
 */
package com.alvefen.memowidget.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alvefen.memowidget.notification.MemoNotificationManager
import unnamed.DebugLog
import unnamed.LockscreenServiceController

class FirstscreenReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            DebugLog.log("TAG", ":::::PackageReceiver${intent.action}")
            // Broadcasts without an action, and any action not listed below, are ignored.
            val action = intent.action ?: return
            when (action) {
                "com.alvefen.memowidget.START_LOCKSCREEN" -> {
                    val controller = LockscreenServiceController.getOrCreate(context)
                    // The safe calls skip the controller step whenever getOrCreate returns null.
                    controller?.start()
                }
                "com.alvefen.memowidget.STOP_LOCKSCREEN" -> {
                    val controller = LockscreenServiceController.getOrCreate(context)
                    controller?.stop(context)
                    MemoNotificationManager.getInstance(context).showAllMemoNotifications()
                }
                "com.alvefen.memowidget.REFRESH_LOCKSCREEN" -> {
                    val controller = LockscreenServiceController.getOrCreate(context)
                    controller?.refreshService(context)
                    MemoNotificationManager.getInstance(context).showAllMemoNotifications()
                }
            }
        } catch (e: Exception) {
            // Any exception is only printed, so a failure here never propagates out of onReceive.
            e.printStackTrace()
        }
    }

    companion object {
    }
}
