package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.alvefen.memowidget.data.WidgetHelper
import com.alvefen.memowidget.notification.MemoNotificationManager

/** What the hourly refresh of the memos in the notification shade and on the widgets reads and does. */
object NotificationPreferenceReader {
    /** The refresh runs while the user allows this app's notifications in the system settings. */
    @JvmStatic
    fun isRefreshEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Re-posts every memo pinned in the shade and redraws every widget. */
    suspend fun refresh(context: Context) {
        MemoNotificationManager.getInstance(context).showAllMemoNotifications()
        WidgetHelper().updateWidget(context)
    }
}
