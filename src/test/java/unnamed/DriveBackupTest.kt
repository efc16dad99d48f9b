/*
 * Runs memo backup and restore to Google Drive through the settings screen, with the Drive server
 * started once for the class from a script on port 8092. Each step opens the backup dialog from
 * the settings row and clicks one of its buttons. It then answers the sign-in screen that settings
 * started for a result and hands that result back to settings. Messages are read after idling the
 * main looper. awaitToast polls because the upload and restore report their counts some time after
 * the click.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.R
import com.alvefen.memowidget.StubServers
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.fragments.ScreenStart
import com.alvefen.memowidget.fragments.SettingFragment
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Settings -> Backup: "Back up to Google Drive" and "Restore from Google Drive", through the settings screen,
 * the Google Sign-In stand-in (account chooser, consent) and the Drive stand-in (stubs/servers/DriveServer.java).
 */
@RunWith(AppStartTestRunner::class)
class DriveBackupTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startDrive() = StubServers.start("DriveServer.java", 8092)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val rooms = RoomDataManager.getInstance(app)

    /**
     * Closes the screens opened through ScreenStart after each test.
     */
    @After
    fun finish() = ScreenStart.finish()

    @Test
    fun memosBackedUpToDriveComeBackOnRestore() = runBlocking<Unit> {
        // Inserts three memos with ids 1 to 3. The third has an empty title and only content, so
        // content rather than title identifies each memo later.
        listOf("shopping" to "milk", "work" to "call back", "" to "plain note").forEachIndexed { i, (title, text) ->
            rooms.insertMemo(DbMemoData().apply {
                id = i + 1
                memoTitle = title
                memoContent = text
                memoType = DbMemoData.TYPE_MEMO
                deleteType = DbMemoData.DeleteType.NOT_DELETED
            })
        }
        val settings = ScreenStart.open(ScreenStart.host(), SettingFragment::class.java)

        // Backing up signs in (the chooser's account, then consent to Drive's app-data folder) and uploads.
        backupDialog(settings).customView!!.findViewById<TextView>(R.id.btn_backup_download_retry).performClick()
        answer(settings, "user@localhost")
        answer(settings, "Allow")
        // The toast reports all three memos as backed up.
        awaitToast(app.getString(R.string.drive_count, 3))
        val backedUpAt = MemoWidgetPrefs.getLastBackupTime(app)
        // A positive last backup time shows that the backup was recorded on the device.
        assertTrue(backedUpAt > 0)

        // Removing memos 1 and 3 leaves only "call back", so the restore must add back exactly two
        // memos.
        rooms.deleteMemoToCompletely(1)
        rooms.deleteMemoToCompletely(3)
        val dialog = backupDialog(settings)
        // The reopened dialog shows the recorded backup time in the app's date format.
        assertEquals(app.getString(R.string.last_backup_time, DateFormatter.INSTANCE.formatTimestamp(backedUpAt)),
            dialog.customView!!.findViewById<TextView>(R.id.tv_server_time).text.toString())
        dialog.customView!!.findViewById<TextView>(R.id.btn_backup_download).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // Restore asks only for the account; no consent screen is answered this time.
        answer(settings, "user@localhost")
        awaitToast(app.getString(R.string.restored_count, 2))
        // Contents are compared because one title is empty, and they are sorted so the order of
        // rows in the database does not matter.
        assertEquals(listOf("call back", "milk", "plain note"), rooms.getMemoList()!!.mapNotNull { it.memoContent }.sorted())
    }

    @Test
    fun backingOutOfAccountChoiceShowsTheCodesMessage() {
        val settings = ScreenStart.open(ScreenStart.host(), SettingFragment::class.java)

        backupDialog(settings).customView!!.findViewById<TextView>(R.id.btn_backup_download_retry).performClick()
        // Backing out of the account choice during backup shows the Drive error message. Doing the
        // same during restore below shows the cancelled message.
        answer(settings, null)
        assertEquals(app.getString(R.string.drive_error), shownMessage())

        backupDialog(settings).customView!!.findViewById<TextView>(R.id.btn_backup_download).performClick()
        answer(settings, null)
        assertEquals(app.getString(R.string.sign_in_cancelled), shownMessage())
    }

    private fun backupDialog(settings: Activity): MaterialDialog {
        ScreenStart.tap(ScreenStart.row(settings, R.string.backup))
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    /** The sign-in screen the settings asked for: taps the view showing [choice], or backs out when null. */
    private fun answer(settings: Activity, choice: String?) {
        ShadowLooper.idleMainLooper()
        // checkNotNull fails with this message if settings opened no screen. Taking the request
        // off the queue means each answer handles a different screen.
        val request = checkNotNull(shadowOf(settings).nextStartedActivityForResult) { "no sign-in screen was opened" }
        assertEquals(SignInHubActivity::class.java.name, request.intent.component?.className)
        // Robolectric does not launch started activities on its own, so the sign-in screen is
        // built from the same intent and set up here.
        val controller = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).setup()
        val screen = controller.get()
        // A back press cancels the screen. Otherwise the first view whose text equals choice is
        // clicked, and first throws if none matches.
        if (choice == null) screen.onBackPressed()
        else texts(screen.window.decorView).first { it.text.toString() == choice }.performClick()
        // Hands the screen's result code and data back to settings as the result of its request.
        shadowOf(settings).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Tears down the sign-in screen before the next one is built.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Collects every TextView depth first, starting with the view itself. Buttons count too,
     * because they extend TextView.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun awaitToast(text: String) {
        // Checks up to 1000 times with 10 ms between checks. If the toast never matches, the final
        // assertEquals reports both the expected and the actual text.
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            if (ShadowToast.getTextOfLatestToast() == text) return
            Thread.sleep(10)
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    private fun shownMessage(): String? {
        ShadowLooper.idleMainLooper()
        // The latest dialog must be a MaterialDialog. The result is null when the dialog has no
        // content view.
        return (ShadowDialog.getLatestDialog() as MaterialDialog).contentView?.text?.toString()
    }
}
