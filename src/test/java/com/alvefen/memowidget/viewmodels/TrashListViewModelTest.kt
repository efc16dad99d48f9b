/*
 * Drives TrashListViewModel against a real RoomDataManager. Memos are trashed, one is restored and
 * the rest are emptied, and after each step the test checks the view model's list, flow and
 * deleted count. The repository and the view model both have roomDataManager set to the same
 * instance, and the database is closed after the test.
 */
package com.alvefen.memowidget.viewmodels

import android.app.Application
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.db.RoomDataManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrashListViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Waits for the startup backfill during construction, so it has finished before the test
     * inserts anything.
     */
    private val rdm = RoomDataManager(context).also { runBlocking { it.awaitStartupBackfillComplete() } }

    // As the DI graph builds it: the repository and the view model share the one RoomDataManager.
    private val viewModel = TrashListViewModel(MemoRepository().also { it.roomDataManager = rdm }).also {
        it.roomDataManager = rdm
    }

    @After
    fun close() = rdm.roomMemoDatabase.close()

    private fun memo(id: Int) = DbMemoData().apply {
        this.id = id
        memoContent = "memo $id"
        memoType = DbMemoData.TYPE_MEMO
        deleteType = DeleteType.NOT_DELETED
    }

    @Test
    fun trashListFollowsTrashAndRestoreAndEmptyingKeepsTheOtherMemos() = runBlocking {
        (1..3).forEach { rdm.insertMemo(memo(it)) }
        // Trashes memos 2 and 3 in one call with an int array, leaving memo 1 live.
        rdm.deleteMemoToTrash(intArrayOf(2, 3))

        assertEquals(setOf(2, 3), viewModel.getTrashList(context).map { it.dbMemoData.id }.toSet())
        // groupsFlow().first() takes only the current emission, so each check sees the trash list
        // as it stands at that step.
        assertEquals(setOf(2, 3), viewModel.groupsFlow().first().map { it.dbMemoData.id }.toSet())
        assertEquals(2, viewModel.getDeletedCount())

        // Restored from the detail screen: the trash list the fragment collects drops it.
        rdm.restoreMemo(3)
        // After memo 3 is restored only memo 2 is left, so the list can be compared in order.
        assertEquals(listOf(2), viewModel.groupsFlow().first().map { it.dbMemoData.id })

        // Emptying the trash marks memo 2 DELETE_TO_PERMANENT. Memo 1 and the restored memo 3 stay
        // in the live list.
        viewModel.deleteAllPermanently()
        assertEquals(0, viewModel.getDeletedCount())
        assertEquals(emptyList<Int>(), viewModel.groupsFlow().first().map { it.dbMemoData.id })
        assertEquals(DeleteType.DELETE_TO_PERMANENT, rdm.getMemoData(2).deleteType)
        assertEquals(setOf(1, 3), rdm.getMemoList().map { it.id }.toSet())
    }
}
