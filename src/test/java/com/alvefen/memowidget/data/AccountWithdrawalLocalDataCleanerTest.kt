/*
 * Checks that clearing local data after account withdrawal removes every memo, and deletes the
 * image file that a memo's filesJson names. A real RoomDataManager is built, and the test waits
 * for its startup work to finish. The test creates an image file, saves one memo that refers to it
 * and one that does not, runs the cleaner and checks both results.
 */
package com.alvefen.memowidget.data

import android.app.Application
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.firestore.SyncFileItem
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.notification.MemoNotificationManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import unnamed.FileResolver
import unnamed.JsonProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountWithdrawalLocalDataCleanerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Blocks until startup backfill completes, so its writes cannot run alongside the test's
     * inserts.
     */
    private val rdm = RoomDataManager(context).also { runBlocking { it.awaitStartupBackfillComplete() } }

    @After
    fun close() = rdm.roomMemoDatabase.close()

    @Test
    fun withdrawalDeletesTheMemosAndTheirLocalImages() = runBlocking {
        // The file sits where FileResolver puts the bare name, while the memo's entry names it
        // memos/photo1.jpg; the final check shows the cleaner reaches this same file.
        val image = FileResolver.resolveFile(context, "photo1.jpg")!!.apply { parentFile?.mkdirs(); writeText("jpeg") }
        rdm.insertMemo(DbMemoData().apply {
            id = 1
            memoTitle = "with photo"
            memoType = DbMemoData.TYPE_MEMO
            deleteType = DbMemoData.DeleteType.NOT_DELETED
            // filesJson is a Gson list holding one SyncFileItem of kind "image" with a null third
            // field.
            filesJson = JsonProvider.gson().toJson(listOf(SyncFileItem("memos/photo1.jpg", "image", null)))
        })
        // Memo 2 has no filesJson, so the cleaner must also get through memos without files.
        rdm.insertMemo(DbMemoData().apply {
            id = 2
            memoTitle = "plain"
            memoType = DbMemoData.TYPE_MEMO
            deleteType = DbMemoData.DeleteType.NOT_DELETED
        })
        assertTrue(image.exists())

        AccountWithdrawalLocalDataCleaner(context, rdm, MemoNotificationManager(context, rdm)).clearAfterAccountWithdrawal()

        assertEquals(0, rdm.getMemoList().size)
        assertFalse(image.exists())
    }
}
