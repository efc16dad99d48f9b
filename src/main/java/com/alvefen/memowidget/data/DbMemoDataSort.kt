/*
 * Comparators for ordering memo records by manual order, creation time, update time or first-line
 * text. The time and text comparators compare in reverse unless the order string equals ASCENDING,
 * so any other value sorts descending. The text key is the first line, cut to 100 characters and
 * lowercased.
 */
package com.alvefen.memowidget.data

import com.alvefen.memowidget.core.db.DbMemoData
import java.util.Locale

object DbMemoDataSort {
    const val ASCENDING = "asc"
    const val DESCENDING = "desc"
    const val TYPE_MEMO_USER = 50004
    const val TYPE_MEMO_CONTENT = 50001
    const val TYPE_MEMO_UPDATED_TIME = 50002
    const val TYPE_MEMO_INSERTED_TIME = 50003

    class UserCompare(val sortType: Int) : java.util.Comparator<DbMemoData> {
        override fun compare(d1: DbMemoData, d2: DbMemoData): Int {
            // compareValues places a null sortOrder before any non-null one.
            return compareValues(d1.sortOrder, d2.sortOrder)
        }
    }

    class InsertDateCompare(val sortType: Int, val sortOrder: String) : java.util.Comparator<DbMemoData> {
        override fun compare(d1: DbMemoData, d2: DbMemoData): Int {
            // Both timestamps must be non-null, or the !! throws mid-sort; comparison is at
            // whole-second precision.
            val r1 = d1.createdTime!!.toEpochSecond()
            val r2 = d2.createdTime!!.toEpochSecond()

            return if (sortOrder == ASCENDING) r1.compareTo(r2)
            else r2.compareTo(r1)
        }
    }

    class UpdateDateCompare(val sortType: Int, val sortOrder: String) : java.util.Comparator<DbMemoData> {
        override fun compare(d1: DbMemoData, d2: DbMemoData): Int {
            val r1 = d1.updatedTime!!.toEpochSecond()
            val r2 = d2.updatedTime!!.toEpochSecond()

            return if (sortOrder == ASCENDING) r1.compareTo(r2)
            else r2.compareTo(r1)
        }
    }

    class TitleCompare(val sortType: Int, val sortOrder: String) : java.util.Comparator<DbMemoData> {
        override fun compare(d1: DbMemoData, d2: DbMemoData): Int {
            // Example: two titles that share their first 100 characters compare equal, even if
            // they differ after that.
            val r1 = getSortText(getFirstLineString(d1), 100).lowercase(Locale.getDefault())
            val r2 = getSortText(getFirstLineString(d2), 100).lowercase(Locale.getDefault())

            return if (sortOrder == ASCENDING) r1.compareTo(r2)
            else r2.compareTo(r1)
        }
    }

    private fun getFirstLineString(data: DbMemoData): String {
        return when (data.itemType) {
            30000 -> { // 메모
                data.memoTitle.takeIf { !it.isNullOrEmpty() } ?: (data.memoContent ?: "")
            }

            40000 -> { // 할일
                data.memoTitle.takeIf { !it.isNullOrEmpty() } ?: (data.memoTodoItems?.firstOrNull()?.body ?: "")
            }

            else -> ""
        }
    }

    private fun getSortText(text: String, max: Int): String {
        return if (text.length > max) text.substring(0, max) else text
    }
}
