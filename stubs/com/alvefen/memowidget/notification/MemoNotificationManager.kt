// TEMPORARY until src/main/java/com/alvefen/memowidget/notification/MemoNotificationManager.kt enters
// the build (the notification-shade work): the members the lock screen and onboarding call; posts nothing.
package com.alvefen.memowidget.notification
import android.content.Context
class MemoNotificationManager(private val context: Context) {
    companion object { @JvmStatic fun getInstance(context: Context) = MemoNotificationManager(context.applicationContext) }
    fun registerOngoingNotification(memoId: Int) {}
    fun showAllMemoNotifications() {}
}
