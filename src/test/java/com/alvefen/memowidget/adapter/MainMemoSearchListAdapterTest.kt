/*
 * Binds one search-result row straight through the adapter's create and bind calls, on a detached
 * FrameLayout parent with no RecyclerView. It then reads the BackgroundColorSpans placed on the
 * title to check how the search keyword is highlighted.
 */
package com.alvefen.memowidget.adapter

import android.app.Application
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.widget.FrameLayout
import android.widget.TextView
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoGroupData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import unnamed.GroupColorRepository
import unnamed.MemoItemListener
import unnamed.MemoLayoutConfig
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainMemoSearchListAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun searchKeywordIsHighlightedWithoutOverlapAndIgnoringCase() {
        val row = DbMemoGroupData().apply {
            dbMemoData = DbMemoData().apply { id = 1; memoType = DbMemoData.TYPE_MEMO; memoTitle = "Aaa list"; memoContent = "body" }
        }
        val listener = object : MemoItemListener {
            override fun onItemClicked(position: Int, hasHeader: Boolean) {}
            override fun onItemLongClicked(view: android.view.View?, position: Int, hasHeader: Boolean) {}
            override fun onGroupSelected(group: DbMemoGroupData, isSelected: Boolean) {}
        }
        val adapter = MainMemoSearchListAdapter(mutableListOf(row), GroupColorRepository.getGroupColors(context), null, listener, false, MemoLayoutConfig.regularType)
        // The keyword is lowercase while the title starts with "Aaa", so any match depends on the
        // case being ignored.
        adapter.setSearchKeyword("aa")
        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        // The cast fails the test if the title was set as plain text with no spans.
        val title = holder.itemView.findViewById<TextView>(ViewIds.title_view).text as Spanned
        val spans = title.getSpans(0, title.length, BackgroundColorSpan::class.java)
        // In "Aaa list", "aa" matches at 0 to 2 and again at 1 to 3. Only one span, from 0 to 2,
        // is expected, because the second match would overlap it.
        assertEquals(listOf(0), spans.map { title.getSpanStart(it) })
        assertEquals(listOf(2), spans.map { title.getSpanEnd(it) })
    }
}
