/*
 * Turns incoming push messages into a local notification that opens the main activity.
 * onMessageReceived filters the message and hands its notification body and data map to
 * showNotification. showNotification wraps the data in a launch intent, registers the notification
 * channel and then posts. Every notification uses the fixed id 100, so a newer message replaces
 * the one already shown.
 */
package com.alvefen.memowidget.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.alvefen.memowidget.MemoMainActivity
import com.alvefen.memowidget.notification.NotificationChannelMigration
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import unnamed.DebugLog
import unnamed.DrawableRes
import unnamed.StringRes

class MemoWidgetFirebaseMessageService : FirebaseMessagingService() {
    override fun onNewToken(s: String) {
        // The token itself is not written to the log
        DebugLog.debug("MyFirebaseMsgService", "Refreshed token")
    }

    /**
     * Messages with no notification part, or with a notification that has no body, are only
     * logged, so data-only messages post nothing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        DebugLog.debug("MyFirebaseMsgService", "From: " + remoteMessage.from)

        remoteMessage.notification?.let {
            DebugLog.debug("MyFirebaseMsgService", "Message Notification Body: ${it.body}")
            it.body?.let { messageBody ->
                showNotification(messageBody, remoteMessage.data)
            } ?: Unit
        } ?: Unit
    }

    private fun showNotification(message: String, data: Map<String, String>) {
        val intent = Intent(this, MemoMainActivity::class.java)
        // Each data pair becomes a string extra on the launch intent, which the activity can read
        // when the user taps.
        data.forEach { intent.putExtra(it.key, it.value) }
        // NEW_TASK together with CLEAR_TASK starts the activity in a fresh task, clearing whatever
        // that task held.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        // ONE_SHOT lets the pending intent fire only once, and IMMUTABLE stops the receiver from
        // changing its extras.
        val pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingIntentFlags)

        // Init Notification channel
        createOngoingChannel()
        // This channel id must match the one createOngoingChannel registers, or the notification
        // has no channel to post on.
        val notificationBuilder = NotificationCompat.Builder(this, "ongoing_normal_v2")
            .setSmallIcon(DrawableRes.notificationSmallIcon)
            .setContentTitle(getString(StringRes.notificationTitle))
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // With the fixed id 100, a second message overwrites the first instead of adding another
        // notification.
        notificationManager.notify(100, notificationBuilder.build())
    }

    private fun createOngoingChannel() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The importance comes from the helper, which is given the older id "ongoing_normal" and
        // IMPORTANCE_DEFAULT.
        val mChannel = NotificationChannel(
            "ongoing_normal_v2",
            getString(StringRes.ongoingChannelName),
            NotificationChannelMigration.resolveInheritedChannelImportance(
                notificationManager,
                "ongoing_normal",
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        // Vibration, sound and badge are turned off, so notifications on this channel arrive
        // silently.
        mChannel.enableVibration(false)
        mChannel.setSound(null, null)
        mChannel.setShowBadge(false)
        notificationManager.createNotificationChannel(mChannel)
    }

    companion object
}
