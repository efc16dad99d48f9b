/*
 * Tests the main memo list adapter on a RecyclerView that is measured and laid out by hand, and
 * also tests the two comparators that order memo groups. The group helper wraps a memo whose
 * fields the caller's block sets. Recorder logs each listener call as a string, so the order and
 * arguments of clicks and selections can be compared as one list.
 */
package com.alvefen.memowidget.adapter

import android.app.Application
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.PinnedTimeComparator
import com.alvefen.memowidget.SortOrderComparator
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.data.MainListSection
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.MemoItemListener
import unnamed.MemoLayoutConfig
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainMemoListAdapterTest {
    /**
     * A fixed UTC instant keeps the pinned-time ordering independent of the machine's clock and
     * zone.
     */
    private val t0 = OffsetDateTime.of(2024, 5, 1, 9, 0, 0, 0, ZoneOffset.UTC)

    private fun group(id: Int, block: DbMemoData.() -> Unit = {}) = DbMemoGroupData().apply {
        dbMemoData = DbMemoData().apply {
            this.id = id
            memoType = DbMemoData.TYPE_MEMO
            block()
        }
    }

    private class Recorder : MemoItemListener {
        val calls = mutableListOf<String>()
        override fun onItemClicked(position: Int, hasHeader: Boolean) { calls += "click $position $hasHeader" }
        override fun onItemLongClicked(view: View?, position: Int, hasHeader: Boolean) { calls += "long $position" }
        override fun onGroupSelected(group: DbMemoGroupData, isSelected: Boolean) { calls += "select ${group.id} $isSelected" }
    }

    /**
     * The !! fails the test if that position has no bound view holder.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun pinnedBlockHeadersAndRowsAreBoundAndReportedWithoutTheHeaderShift() {
        val pinned = group(1) { memoTitle = "Pinned"; memoContent = "body text"; isPinned = true; updatedTime = t0 }
        val todo = group(2) {
            memoType = DbMemoData.TYPE_TODO
            todoContentJson = """[{"completed":true,"body":"milk"},{"completed":false,"body":"eggs"}]"""
        }
        // The main screen's order: title header, pinned memos, divider, the other memos.
        val sections = listOf(
            MainListSection(null, MainListSection.HEADER_TYPE_TITLE),
            MainListSection(pinned),
            MainListSection(null, MainListSection.HEADER_TYPE_DIVIDER),
            MainListSection(todo),
        )
        val listener = Recorder()
        val adapter = MainMemoListAdapter(sections, emptyMap(), listener, false, MemoLayoutConfig.largeLayout())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Measures and lays out the list by hand at 1080 by 4000 pixels, which gives all four
        // sections bound rows before the lookups below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        // Positions 0 and 2 are the title and divider sections; 1 and 3 are memos.
        assertEquals(listOf(true, false, true, false), (0..3).map { adapter.isHeaderAt(it) })
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(ViewIds.HEADER_TITLE_TEXT).visibility)
        assertEquals(View.VISIBLE, list.row(2).findViewById<View>(ViewIds.HEADER_PLAIN).visibility)
        // The divider uses the header row: the plain header is shown, and the title text is
        // INVISIBLE, so it is hidden but still takes space.
        assertEquals(View.INVISIBLE, list.row(2).findViewById<View>(ViewIds.HEADER_TITLE_TEXT).visibility)

        assertEquals("Pinned", list.row(1).text(ViewIds.TITLE_TEXT))
        assertEquals("body text", list.row(1).text(ViewIds.BODY_TEXT))
        // The count is completed items over all items: one of the two JSON items is completed,
        // giving 1/2.
        assertEquals("1/2", list.row(3).text(ViewIds.TODO_COUNT))
        assertEquals("milk", list.row(3).findViewById<View>(ViewIds.TODO_ROW_1).text(ViewIds.TODO_TEXT))

        // The click on adapter position 3 is reported as position 3 with hasHeader false, so no
        // shift for the header rows is applied.
        list.row(3).findViewById<View>(ViewIds.MEMO_ITEM_ROOT).performClick()
        adapter.setSelectionMode(true, 2)
        // Measured and laid out again so the rebound rows reflect selection mode.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The second call shows that the group with id 2 was reported as selected, while the
        // pinned group stays unselected.
        assertEquals(listOf("click 3 false", "select 2 true"), listener.calls)
        assertTrue(adapter.isSelectionMode)
        assertEquals(View.VISIBLE, list.row(3).findViewById<View>(ViewIds.CHECK_CONTAINER).visibility)
        assertFalse(pinned.isSelected)
    }

    @Test
    fun pinnedTimeNewestFirstAndSortOrderAscendingPutNullsAtTheirEnds() {
        val a = group(1) { pinnedTime = t0; sortOrder = 2 }
        val b = group(2) { pinnedTime = null; sortOrder = 1 }
        val c = group(3) { pinnedTime = t0.plusHours(1); sortOrder = 0 }
        // Newest pinned time first, null last: c (t0 plus one hour), a (t0), then b (null) gives
        // 3, 1, 2.
        assertEquals(listOf(3, 1, 2), listOf(a, b, c).sortedWith(PinnedTimeComparator()).map { it.id })
        // A row without memo data sorts before every sort order.
        val none = DbMemoGroupData()
        val bySortOrder = listOf(a, b, none, c).sortedWith(SortOrderComparator())
        // Compared by identity, since the group without memo data has no id to map.
        assertTrue(bySortOrder.first() === none)
        // Ascending sort order: c 0, b 1, a 2 gives 3, 2, 1.
        assertEquals(listOf(3, 2, 1), bySortOrder.drop(1).map { it.id })
    }
}
