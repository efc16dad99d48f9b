/*
 * Opens the editor on a memo already shown as a high-priority notification and picks the
 * notification options from the menu. It checks that the outgoing intent names
 * NotificationSettingActivity and carries the memo id and the current priority. It then sends back
 * a result as that screen would, presses back, and polls the database until the stored memo holds
 * the returned values.
 */
package com.alvefen.memowidget.editor

import android.app.Activity
import android.content.Intent
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.db.RoomDataManagerEntryPoint
import com.alvefen.memowidget.notification.NotificationSettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper

/** A memo pinned in the notification shade gets its options from NotificationSettingActivity. */
@RunWith(AppStartTestRunner::class)
class NotificationOptionsTest {
    @Test
    fun theEditorOpensTheNotificationOptionsAndSavesWhatTheyReturn() {
        val app = RuntimeEnvironment.getApplication()
        val rooms = RoomDataManagerEntryPoint.get(app)
        val editor = EditorStart.open(DbMemoData().apply {
            id = 1
            memoContent = "Pinned"
            memoType = DbMemoData.TYPE_MEMO
            deleteType = DeleteType.NOT_DELETED
            // These two flags are the state the editor must forward; the priority one is checked
            // on the outgoing intent below.
            notificationData.isShowNotification = true
            notificationData.isPriorityHigh = true
        })
        ShadowLooper.idleMainLooper()

        editor.onOptionsItemSelected(RoboMenuItem(com.alvefen.memowidget.R.id.menu_memo_notification_setting))
        val options = shadowOf(editor).nextStartedActivityForResult
        assertEquals(NotificationSettingActivity::class.java.name, options.intent.component?.className)
        // The memo id travels under "idx"; the default of -1 makes a missing extra fail the check.
        assertEquals(1, options.intent.getIntExtra("idx", -1))
        assertEquals(true, options.intent.getBooleanExtra(NotificationSettingActivity.BUNDLE_IS_PRIORITY_HIGH, false))

        // The options screen answers: hidden on the lock screen (low priority), icon hidden.
        shadowOf(editor).receiveResult(options.intent, Activity.RESULT_OK, Intent()
            .putExtra(NotificationSettingActivity.BUNDLE_IS_PRIORITY_HIGH, false)
            .putExtra(NotificationSettingActivity.BUNDLE_ICON_SHOW_TYPE, -1))
        // Back leaves the editor, and the stored memo is then polled for the returned values.
        editor.onBackPressedDispatcher.onBackPressed()
        // Polls up to 50 times, 20 ms apart, while the stored memo still has the old high
        // priority, so the checks run after the save lands and not against the seeded value.
        repeat(50) { if (runBlocking { rooms.getMemoData(1) }.notificationData.isPriorityHigh) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }

        val saved = runBlocking { rooms.getMemoData(1) }.notificationData
        assertEquals(false, saved.isPriorityHigh)
        // -1 is exactly the icon-show value the result carried.
        assertEquals(-1, saved.iconShowType)
    }
}
