package com.alvefen.memowidget.data

import android.app.Application
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoGroupData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.OffsetDateTime
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DbMemoDataSortTest {
    /**
     * A fixed UTC base time, so that every offset below compares exactly.
     */
    private val t0 = OffsetDateTime.of(2024, 5, 1, 9, 0, 0, 0, ZoneOffset.UTC)

    private fun memo(id: Int, title: String? = null, content: String? = null, todoJson: String? = null) = DbMemoData().apply {
        this.id = id
        memoTitle = title
        memoContent = content
        memoType = if (todoJson != null) DbMemoData.TYPE_TODO else DbMemoData.TYPE_MEMO
        todoContentJson = todoJson
    }

    private fun List<DbMemoData>.ids(c: Comparator<DbMemoData>) = sortedWith(c).map { it.id }

    @Test
    fun titleOrderReadsTitleThenContentThenFirstTodoIgnoringCase() {
        val memos = listOf(
            memo(1, title = "banana"),
            memo(2, content = "Apple pie"),
            memo(3, todoJson = """[{"completed":false,"body":"cherry"},{"completed":true,"body":"aaa"}]"""),
        )
        assertEquals(listOf(2, 1, 3), memos.ids(DbMemoDataSort.TitleCompare(DbMemoDataSort.TYPE_MEMO_CONTENT, DbMemoDataSort.ASCENDING)))
        assertEquals(listOf(3, 1, 2), memos.ids(DbMemoDataSort.TitleCompare(DbMemoDataSort.TYPE_MEMO_CONTENT, DbMemoDataSort.DESCENDING)))
    }

    @Test
    fun equalKeysAndTextsEqualInTheirFirst100CharsFallBackToAscendingId() {
        val long = "x".repeat(100)
        val memos = listOf(memo(7, title = "same"), memo(3, title = "Same"), memo(9, title = long + "a"), memo(4, title = long + "b"))
        // "same" and "Same" tie without case, so id 3 comes before 7; the long titles tie in their
        // first 100 characters, so 4 comes before 9; "s" sorts before "x".
        assertEquals(listOf(3, 7, 4, 9), memos.ids(DbMemoDataSort.TitleCompare(DbMemoDataSort.TYPE_MEMO_CONTENT, DbMemoDataSort.ASCENDING)))
        // Descending flips the order of the two groups, but ties inside each group stay in
        // ascending id.
        assertEquals(listOf(4, 9, 3, 7), memos.ids(DbMemoDataSort.TitleCompare(DbMemoDataSort.TYPE_MEMO_CONTENT, DbMemoDataSort.DESCENDING)))
    }

    @Test
    fun dateOrdersUseTheirOwnTimeAndFallBackToTheOther() {
        val a = memo(1).apply { createdTime = t0; updatedTime = t0.plusHours(5) }
        val b = memo(2).apply { createdTime = t0.plusHours(1) } // no updated time: counts as updated at its creation
        val c = memo(3).apply { updatedTime = t0.plusHours(3) } // no created time: counts as created at its update
        val memos = listOf(a, b, c)

        // Update times: a at +5h, b at +1h taken from its creation, c at +3h; newest first gives
        // 1, 3, 2.
        assertEquals(listOf(1, 3, 2), memos.ids(DbMemoDataSort.UpdateDateCompare(DbMemoDataSort.TYPE_MEMO_UPDATED_TIME, DbMemoDataSort.DESCENDING)))
        assertEquals(listOf(2, 3, 1), memos.ids(DbMemoDataSort.UpdateDateCompare(DbMemoDataSort.TYPE_MEMO_UPDATED_TIME, DbMemoDataSort.ASCENDING)))
        // Creation times: a at t0, b at +1h, c at +3h taken from its update; newest first gives 3,
        // 2, 1.
        assertEquals(listOf(3, 2, 1), memos.ids(DbMemoDataSort.InsertDateCompare(DbMemoDataSort.TYPE_MEMO_INSERTED_TIME, DbMemoDataSort.DESCENDING)))
        assertEquals(listOf(1, 2, 3), memos.ids(DbMemoDataSort.InsertDateCompare(DbMemoDataSort.TYPE_MEMO_INSERTED_TIME, DbMemoDataSort.ASCENDING)))
    }

    @Test
    fun userOrderIsAscendingSortOrderThenId() {
        val memos = listOf(memo(5).apply { sortOrder = 2 }, memo(8).apply { sortOrder = 0 }, memo(1).apply { sortOrder = 2 })
        // Sort order 0 puts memo 8 first; memos 1 and 5 share 2 and fall back to ascending id.
        assertEquals(listOf(8, 1, 5), memos.ids(DbMemoDataSort.UserCompare(DbMemoDataSort.TYPE_MEMO_USER)))
    }

    @Test
    fun widgetListSortsTheSameWayAndPutsEntriesWithoutMemoLastInUserOrder() {
        fun entry(m: DbMemoData?) = DbMemoGroupData().apply { dbMemoData = m }
        // An entry with no memo, one with sort order 1 and title "beta", and one with sort order 3
        // and content "Alpha"; the memo-less entry shows id -1.
        val entries = listOf(entry(null), entry(memo(2, title = "beta").apply { sortOrder = 1 }), entry(memo(1, content = "Alpha").apply { sortOrder = 3 }))

        // The user order puts the entry without a memo last.
        assertEquals(listOf(2, 1, -1), entries.sortedWith(DbMemoWidgetDataSort.UserCompare(DbMemoWidgetDataSort.TYPE_MEMO_USER)).map { it.id })
        // The title order puts that entry first, then "Alpha" before "beta" without case.
        assertEquals(listOf(-1, 1, 2), entries.sortedWith(DbMemoWidgetDataSort.TitleCompare(DbMemoWidgetDataSort.TYPE_MEMO_CONTENT, DbMemoWidgetDataSort.ASCENDING)).map { it.id })
    }
}
