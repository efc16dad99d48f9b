// TEMPORARY until src/main/java/com/alvefen/memowidget/notification/MemoNotificationManager.kt enters the build: memo notifications are not posted; a stop cancels the memo's notification
package com.alvefen.memowidget.notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.alvefen.memowidget.db.RoomDataManager
class MemoNotificationManager(private val context: Context, private val roomDataManager: RoomDataManager) {
    fun registerOngoingNotification(memoId: Int) {}
    fun showAllMemoNotifications() {}
    fun stopNotification(memoId: Int) { NotificationManagerCompat.from(context).cancel(memoId) }
}
