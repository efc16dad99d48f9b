package com.alvefen.memowidget.firstscreen

import android.app.Application
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.data.DbMemoWidgetDataSort
import com.alvefen.memowidget.db.RoomDataManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import unnamed.FirstscreenDataManager

/** Which memos the lock screen shows, in which order, and what a tick on it saves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockscreenMemosTest {
    private val context = RuntimeEnvironment.getApplication()
    private val rdm = RoomDataManager(context).also { runBlocking { it.awaitStartupBackfillComplete() } }
    private val manager = FirstscreenDataManager(rdm)

    @After
    fun close() = rdm.roomMemoDatabase.close()

    private fun memo(id: Int, title: String, order: Int, show: Boolean = true) = DbMemoData().apply {
        this.id = id
        memoTitle = title
        memoContent = "text $id"
        memoType = DbMemoData.TYPE_MEMO
        sortOrder = order
        isShowFirstScreen = show
        deleteType = DeleteType.NOT_DELETED
    }

    private fun sortBy(type: Int, order: String) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putInt("sort_type", type).putString("sort_order", order).commit()
    }

    @Test
    fun showsOnlyChosenLiveMemosInTheListsSortOrder() = runBlocking {
        rdm.insertMemo(memo(1, "banana", 2))
        rdm.insertMemo(memo(2, "apple", 3))
        rdm.insertMemo(memo(3, "cherry", 1))
        rdm.insertMemo(memo(4, "hidden", 0, show = false))
        rdm.insertMemo(memo(5, "trashed", 4))
        rdm.deleteMemoToTrash(5)

        sortBy(DbMemoWidgetDataSort.TYPE_MEMO_USER, "asc")
        assertEquals(listOf(3, 1, 2), manager.loadMemoItems(context).map { it.idx })

        sortBy(DbMemoWidgetDataSort.TYPE_MEMO_CONTENT, "asc")
        val byTitle = manager.loadMemoItems(context)
        assertEquals(listOf("apple", "banana", "cherry"), byTitle.map { it.title })
        assertTrue(byTitle.all { it.memoType == "memo" && it.groupColor == "default" && it.isShowFirstscreen })
    }

    @Test
    fun tickedTodoOnTheLockScreenIsSaved() = runBlocking {
        rdm.insertMemo(memo(1, "list", 0).apply {
            memoType = DbMemoData.TYPE_TODO
            todoContentJson = """[{"completed":false,"body":"milk"}]"""
        })
        val item = manager.loadMemoItems(context).single()
        item.setTodoListToString(item.memoTodoItems!!.map { it.apply { completed = true } })

        manager.updateMemoItem(context, item)

        assertTrue(rdm.getMemoData(1).getMemoTodoItems().single().completed)
    }
}
