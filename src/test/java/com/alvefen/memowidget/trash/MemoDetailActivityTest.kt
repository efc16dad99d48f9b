/*
 * Trashes memos through the RoomDataManager and opens each one in the detail screen with the
 * intent the navigator builds. It then confirms the restore or delete dialog from the options
 * menu. After each confirmation the detail has to be finishing with RESULT_OK. The data manager
 * then shows the effect: restore puts memo 1 back in the live list, and delete marks memo 2
 * permanent and drops it from the trash count.
 */
package com.alvefen.memowidget.trash

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alvefen.memowidget.EntryPointTestApp
import com.alvefen.memowidget.MemoDetailActivity
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.ActivityNavigator

@RunWith(RobolectricTestRunner::class)
@Config(application = EntryPointTestApp::class)
class MemoDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication() as EntryPointTestApp
    private val rdm = app.roomDataManager

    /**
     * Each memo is inserted as a live text memo and then moved to trash, so the test starts from a
     * memo that was once live.
     */
    private fun trashMemo(id: Int) = runBlocking {
        rdm.insertMemo(DbMemoData().apply {
            this.id = id
            memoContent = "memo $id"
            memoType = DbMemoData.TYPE_MEMO
            deleteType = DeleteType.NOT_DELETED
        })
        rdm.deleteMemoToTrash(id)
    }

    /** Opens the detail as the trash list does (ActivityNavigator.openGroup), confirms [menuId]'s dialog. */
    private fun openAndConfirm(id: Int, menuId: Int): MemoDetailActivity {
        // A bare AppCompatActivity acts as the starting screen. The intent the navigator starts is
        // captured from its shadow instead of being launched.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActivityNavigator.openGroup(host, id)
        val intent = shadowOf(host).nextStartedActivity
        // Builds the detail from the captured intent alone. The content field must show "memo
        // <id>", which proves the intent carries the memo id.
        val detail = Robolectric.buildActivity(MemoDetailActivity::class.java, intent).setup().get()
        assertEquals("memo $id", detail.findViewById<EditText>(R.id.editTextContents).text.toString())

        // Clicking the menu item is expected to raise a MaterialDialog, and its positive button
        // confirms the action.
        shadowOf(detail).clickMenuItem(menuId)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // Runs queued main-thread work, so the confirmed action can finish the screen before the
        // asserts.
        ShadowLooper.idleMainLooper()
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        return detail
    }

    @Test
    fun restoreBringsTheTrashedMemoBackAndDeleteTakesItOutOfTheTrash() = runBlocking {
        trashMemo(1)
        trashMemo(2)

        openAndConfirm(1, R.id.action_restore)
        // Memo 1 is back in the live list while memo 2 stays trashed, so the trash count is 1.
        assertEquals(listOf(1), rdm.getMemoList().map { it.id })
        assertEquals(1, rdm.getDeletedMemoCount())

        openAndConfirm(2, R.id.action_delete)
        assertEquals(0, rdm.getDeletedMemoCount())
        // After a permanent delete the row still exists, marked DELETE_TO_PERMANENT. It is gone
        // from both the trash count and the live list.
        assertEquals(DeleteType.DELETE_TO_PERMANENT, rdm.getMemoData(2).deleteType)
        assertEquals(listOf(1), rdm.getMemoList().map { it.id })
    }
}
