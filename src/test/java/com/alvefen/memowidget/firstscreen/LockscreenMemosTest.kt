package com.alvefen.memowidget.firstscreen

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.data.DbMemoWidgetDataSort
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.firstscreen.adapter.FirstscreenMemoViewpagerAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import unnamed.FirstscreenDataManager

/** Which memos the lock screen shows, in which order, and what a tick on it saves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockscreenMemosTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Blocks until the start-up backfill completes, so every test starts from a settled database.
     */
    private val rdm = RoomDataManager(context).also { runBlocking { it.awaitStartupBackfillComplete() } }
    private val manager = FirstscreenDataManager(rdm)

    @After
    fun close() = rdm.roomMemoDatabase.close()

    /**
     * show defaults to true; order becomes sortOrder, the key used by the user sort.
     */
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
        // Writes the sort keys with commit, which finishes before returning, so the next load
        // already sees them.
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putInt("sort_type", type).putString("sort_order", order).commit()
    }

    @Test
    fun showsOnlyChosenLiveMemosInTheListsSortOrder() = runBlocking {
        rdm.insertMemo(memo(1, "banana", 2))
        rdm.insertMemo(memo(2, "apple", 3))
        rdm.insertMemo(memo(3, "cherry", 1))
        rdm.insertMemo(memo(4, "hidden", 0, show = false))
        // Flagged for the lock screen and given an order, but trashed on the next line, so it must
        // not appear.
        rdm.insertMemo(memo(5, "trashed", 4))
        rdm.deleteMemoToTrash(5)

        sortBy(DbMemoWidgetDataSort.TYPE_MEMO_USER, "asc")
        // User order ascending gives cherry (1), banana (2), apple (3), so ids 3, 1, 2; "hidden"
        // has the lowest order, 0, but is left out because it is not flagged.
        assertEquals(listOf(3, 1, 2), manager.loadMemoItems(context).map { it.idx })

        sortBy(DbMemoWidgetDataSort.TYPE_MEMO_CONTENT, "asc")
        val byTitle = manager.loadMemoItems(context)
        assertEquals(listOf("apple", "banana", "cherry"), byTitle.map { it.title })
        // The loaded items carry memo type and group colour as the strings "memo" and "default".
        assertTrue(byTitle.all { it.memoType == "memo" && it.groupColor == "default" && it.isShowFirstscreen })
    }

    @Test
    fun tickedTodoOnTheLockScreenIsSaved() = runBlocking {
        rdm.insertMemo(memo(1, "list", 0).apply {
            memoType = DbMemoData.TYPE_TODO
            todoContentJson = """[{"completed":false,"body":"milk"}]"""
        })
        val item = manager.loadMemoItems(context).single()
        // Marks every item completed and writes the list back into the item's string form, which
        // is what updateMemoItem then stores.
        item.setTodoListToString(item.memoTodoItems!!.map { it.apply { completed = true } })

        manager.updateMemoItem(context, item)

        // Read back from Room, not from the item in memory.
        assertTrue(rdm.getMemoData(1).getMemoTodoItems().single().completed)
    }

    @Test
    fun tickOnTheEarlierOfTwoTodoPagesIsSaved() {
        runBlocking {
            // Memo 1 holds "milk" with order 0 and memo 2 holds "bread" with order 1, so the milk
            // page comes first.
            listOf("milk", "bread").forEachIndexed { i, body ->
                rdm.insertMemo(memo(i + 1, "list $i", i).apply {
                    memoType = DbMemoData.TYPE_TODO
                    todoContentJson = """[{"completed":false,"body":"$body"}]"""
                })
            }
        }
        val items = runBlocking { manager.loadMemoItems(context) }
        // The card pager keeps its neighbours laid out, so both pages are bound, one after the other.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A limit of 3 keeps neighbouring pages bound, so the second page exists beside the first.
        val pager = ViewPager2(activity).apply { offscreenPageLimit = 3 }
        activity.setContentView(pager)
        pager.adapter = FirstscreenMemoViewpagerAdapter(items, R.layout.PAGE_LAYOUT_THIRD, OnItemClickListener { _, _, _ -> }, manager, MainScope())
        // Measure and layout at 1080 by 1920 are done by hand so pages are created and bound
        // before the search.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()

        fun texts(v: View): List<TextView> = when (v) {
            is TextView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Checks that the second page was bound too, so the tick below is on the earlier of two
        // bound pages.
        assertTrue(texts(pager).any { it.text.toString() == "bread" })
        val milk = texts(pager).first { it.text.toString() == "milk" }
        (milk.parent as View).findViewById<CheckBox>(R.id.check_confirm).performClick()

        // Up to 200 rounds of 10 ms looper time plus a 10 ms sleep; it returns as soon as memo 1's
        // single item is stored completed, because the save runs in the MainScope given to the
        // adapter.
        repeat(200) {
            if (runBlocking { rdm.getMemoData(1) }.getMemoTodoItems().single().completed) return
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue(runBlocking { rdm.getMemoData(1) }.getMemoTodoItems().single().completed)
    }
}
