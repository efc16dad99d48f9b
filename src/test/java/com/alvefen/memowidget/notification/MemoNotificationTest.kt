/*
 * Posts ongoing memo notifications through the test app's memoNotificationManager and reads them
 * back from the shadow NotificationManager. It then checks that DayRolloverHelper.check reports
 * true only once per day, that MainReceiver arms the next day's alarm and a refresh job, and that
 * a boot brings back a pinned memo. The receiver's work runs off the main thread, so awaitTrue
 * polls while idling the main looper. The Room database is closed after each test.
 */
package com.alvefen.memowidget.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.NotificationCompat
import org.robolectric.RuntimeEnvironment
import androidx.work.WorkManager
import com.alvefen.memowidget.EntryPointTestApp
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.MemoTodoItem
import com.alvefen.memowidget.receiver.MainReceiver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import unnamed.DayRolloverHelper
import unnamed.JsonProvider
import java.util.Calendar

/**
 * EntryPointTestApp supplies roomDataManager and memoNotificationManager to the tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EntryPointTestApp::class)
class MemoNotificationTest {
    private val app = RuntimeEnvironment.getApplication() as EntryPointTestApp
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * An empty intent that is only handed to the notifications as their tap action.
     */
    private val tapIntent = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)

    @After
    fun close() = app.roomDataManager.roomMemoDatabase.close()

    private fun memo(id: Int, highPriority: Boolean, iconShowType: Int) = DbMemoData().apply {
        this.id = id
        memoType = DbMemoData.TYPE_TODO
        memoTitle = "Today"
        todoContentJson = JsonProvider.gson().toJson(listOf(MemoTodoItem(true, "run"), MemoTodoItem(false, "read")))
        deleteType = DbMemoData.DeleteType.NOT_DELETED
        notificationData.isShowNotification = true
        notificationData.isPriorityHigh = highPriority
        notificationData.iconShowType = iconShowType
    }

    /**
     * Returns the latest notification posted under this id.
     */
    private fun posted(id: Int): Notification = shadowOf(notificationManager).getNotification(id)

    @Test
    fun memoInTheShadeShowsItsRowsAndFollowsItsPriorityOption() {
        // The memo id is also used as the notification id.
        app.memoNotificationManager.notifyOngoingMemo(memo(5, highPriority = true, iconShowType = 0), 5, tapIntent)

        val high = posted(5)
        // High priority with the icon shown goes to the normal channel at PRIORITY_DEFAULT.
        assertEquals(MemoNotificationManager.CHANNEL_ONGOING_IMPORTANCE_NORMAL, high.channelId)
        assertTrue(high.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(NotificationCompat.PRIORITY_DEFAULT, high.priority)
        assertEquals(Notification.VISIBILITY_PRIVATE, high.visibility)
        // title row, then the items (completed ones shown), and the done/total count
        val content = high.contentView.apply(app, FrameLayout(app))
        val rows = content.findViewById<android.view.ViewGroup>(R.id.todoItemContainer)
        assertEquals(listOf("Today", "run", "read"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.memoText).text.toString() })
        // The first row is the title, which shows no checkbox.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.checkboxImage).visibility)
        assertEquals("1/2", content.findViewById<TextView>(R.id.todoCountText).text.toString())

        // not high priority: kept off the lock screen; icon hidden: the quiet channel at minimum priority
        app.memoNotificationManager.notifyOngoingMemo(memo(6, highPriority = false, iconShowType = 0), 6, tapIntent)
        assertEquals(NotificationCompat.VISIBILITY_SECRET, posted(6).visibility)
        app.memoNotificationManager.notifyOngoingMemo(memo(7, highPriority = true, iconShowType = -1), 7, tapIntent)
        assertEquals(MemoNotificationManager.CHANNEL_ONGOING_IMPORTANCE_MIN, posted(7).channelId)
        assertEquals(NotificationCompat.PRIORITY_MIN, posted(7).priority)

        // a new channel keeps the importance the user gave its legacy channel, never above the default
        assertEquals(NotificationManager.IMPORTANCE_LOW, NotificationChannelMigration.resolveInheritedChannelImportance(NotificationManager.IMPORTANCE_LOW, NotificationManager.IMPORTANCE_DEFAULT))
        // HIGH is capped to the DEFAULT given as the second argument, while LOW is kept.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, NotificationChannelMigration.resolveInheritedChannelImportance(NotificationManager.IMPORTANCE_HIGH, NotificationManager.IMPORTANCE_DEFAULT))
        // A null legacy importance falls back to the second argument, here MIN.
        assertEquals(NotificationManager.IMPORTANCE_MIN, NotificationChannelMigration.resolveInheritedChannelImportance(null, NotificationManager.IMPORTANCE_MIN))
    }

    @Test
    fun dayRolloverRunsOncePerDayAndTheReceiverArmsTheNextDay() {
        // Waits for the startup backfill, so check does not run while it is still in progress.
        runBlocking { app.roomDataManager.awaitStartupBackfillComplete() }
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        // The first check of the day returns true and a repeat returns false, and neither one
        // schedules an alarm.
        assertTrue(runBlocking { DayRolloverHelper.check(app, false) })
        assertFalse(runBlocking { DayRolloverHelper.check(app, false) })
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // the new-day broadcast: the check, tomorrow's 00:00:01 alarm and the hourly refresh
        MainReceiver().onReceive(app, Intent(MemoNotificationManager.ACTION_NEWDAY))
        // Reads the unique work named "notification_refresh_worker".
        val refresh = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("notification_refresh_worker").get() }
        awaitTrue { alarms.scheduledAlarms.isNotEmpty() && refresh().size == 1 }
        val next = Calendar.getInstance().apply { timeInMillis = alarms.nextScheduledAlarm!!.triggerAtTime }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // DAY_OF_YEAR still matches across a year end, e.g. both read 1 on January 1.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR))
        assertEquals(listOf(0, 0, 1), listOf(next.get(Calendar.HOUR_OF_DAY), next.get(Calendar.MINUTE), next.get(Calendar.SECOND)))
        val newDay = Intent(app, MainReceiver::class.java).setAction(MemoNotificationManager.ACTION_NEWDAY)
        // FLAG_NO_CREATE returns an existing matching PendingIntent or null, so a non-null result
        // means the receiver registered one for this request code and intent.
        assertNotNull(PendingIntent.getBroadcast(app, MemoNotificationManager.NOTIFICATION_REQUESTID_NEWDAY, newDay, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE))
    }

    @Test
    fun pinnedMemosComeBackAfterARebootOnTheSameDay() {
        // Stores memo 5, which shows in the shade with high priority.
        runBlocking { app.roomDataManager.awaitStartupBackfillComplete(); app.roomDataManager.insertMemo(memo(5, highPriority = true, iconShowType = 0)) }
        // today's check already ran and pinned the memo; the reboot then clears the shade
        runBlocking { DayRolloverHelper.check(app, false) }
        awaitTrue { shadowOf(notificationManager).getNotification(5) != null }
        // Clearing every notification plays the part of the reboot emptying the shade.
        notificationManager.cancelAll()

        // The boot broadcast puts the pinned memo back without a new day starting.
        MainReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        awaitTrue { shadowOf(notificationManager).getNotification(5) != null }
    }

    // The receiver's work runs off the main thread: lets it and the main looper run until done.
    private fun awaitTrue(done: () -> Boolean) {
        // Tries up to 250 times, 20 ms apart, running the main looper each round.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        // Checks once more after the last round, so that work finishing at the very end still
        // passes.
        assertTrue("receiver work never finished", done())
    }
}
