package unnamed

import android.content.Context
import com.alvefen.memowidget.data.WidgetHelper
import com.alvefen.memowidget.notification.MemoNotificationManager
import java.time.LocalDate

/**
 * The day check run at boot, after an update and by the daily alarm: once the calendar day differs
 * from the last check, every widget is redrawn. The memos pinned in the notification shade are
 * posted again on every check, since a reboot or an update clears the shade on the same day too.
 */
object DayRolloverHelper {
    private const val PREFS_NAME = "com.alvefen.memowidget"
    private const val KEY_LAST_CHECKED_DAY = "pref_last_checked_day"

    /**
     * Returns whether the day had changed (always true on the first check). With scheduleNext the
     * alarm for the next day's check is set as well.
     */
    suspend fun check(context: Context, scheduleNext: Boolean): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val today = LocalDate.now().toString()
        val changed = prefs.getString(KEY_LAST_CHECKED_DAY, null) != today
        if (changed) {
            prefs.edit().putString(KEY_LAST_CHECKED_DAY, today).apply()
            WidgetHelper().updateWidget(context)
        }
        MemoNotificationManager.getInstance(context).showAllMemoNotifications()
        if (scheduleNext) {
            MemoNotificationManager.getInstance(context).setDailyRepeat()
        }
        return changed
    }
}
