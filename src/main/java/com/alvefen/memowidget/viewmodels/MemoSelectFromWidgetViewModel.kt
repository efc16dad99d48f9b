/*
 * Loads the memos for picking one from a widget and orders them with pinned memos first, then the
 * rest by the sort type and value stored in AppPrefs. loadMemos fetches the list from
 * MemoRepository, drops null entries and passes the list to sortMemos. Any failure other than
 * cancellation gives an empty list.
 */
package com.alvefen.memowidget.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.alvefen.memowidget.data.DbMemoDataSort
import com.alvefen.memowidget.data.MemoRepository
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.CancellationException
import android.util.Log
import com.alvefen.memowidget.core.db.DbMemoData
import unnamed.AppPrefs

class MemoSelectFromWidgetViewModel constructor(
    private val memoRepository: MemoRepository,
    private val context: Context
) : ViewModel() {

    private inner class PinnedTimeComparator : Comparator<DbMemoData> {
        override fun compare(lhs: DbMemoData, rhs: DbMemoData): Int {
            // rhs is compared to lhs, so this orders by pinnedTime descending and a later pin time
            // comes first.
            return compareValues(rhs.pinnedTime, lhs.pinnedTime)
        }
    }

    private inner class SortOrderComparator : Comparator<DbMemoData> {
        override fun compare(lhs: DbMemoData, rhs: DbMemoData): Int {
            return compareValues(lhs.sortOrder, rhs.sortOrder)
        }
    }

    /**
     * A null list gives an empty list. Otherwise every input memo appears once, with all pinned
     * memos before all unpinned ones.
     */
    private fun sortMemos(memoDataList: List<DbMemoData>?): List<DbMemoData> {
        if (memoDataList == null) return ArrayList()

        val sortedPinnedList = mutableListOf<DbMemoData>().apply {
            memoDataList.filter { it.isPinned }.apply {
                if (isNotEmpty()) {
                    // The second sort is stable, so the final order is sortOrder ascending, and
                    // memos with equal sortOrder keep pinnedTime descending order. For example
                    // (sortOrder 1, time 5), (1, 9), (0, 3) ends as (0, 3), (1, 9), (1, 5).
                    sortedWith(PinnedTimeComparator()).sortedWith(SortOrderComparator()).also { sorted ->
                        sorted.forEach { add(it) }
                    }
                }
            }
        }

        return mutableListOf<DbMemoData>().apply {
            val sortType = AppPrefs.getSortType(context)
            val sortValue = AppPrefs.getSortValue(context) ?: ""
            sortedPinnedList.forEach { add(it) }

            memoDataList.filterTo(ArrayList<DbMemoData>()) { !it.isPinned }.also {
                // A sort type other than the four listed falls back to UpdateDateCompare, and so
                // does an unset one.
                Collections.sort(it, when(sortType) {
                    50001 -> DbMemoDataSort.TitleCompare(sortType, sortValue)
                    50002 -> DbMemoDataSort.UpdateDateCompare(sortType, sortValue)
                    50003 -> DbMemoDataSort.InsertDateCompare(sortType, sortValue)
                    50004 -> DbMemoDataSort.UserCompare(sortType)
                    else -> DbMemoDataSort.UpdateDateCompare(sortType, sortValue)
                })
            }.also {
                val iter: MutableIterator<DbMemoData> = it.iterator()
                while (iter.hasNext()) {
                    add(iter.next())
                }
            }
        }
    }

    /**
     * The context argument goes only to the repository. sortMemos reads its preferences through
     * the constructor's context.
     */
    suspend fun loadMemos(context: Context): List<DbMemoData> {
        return try {
            val memoList = memoRepository.getMemoList(context)
            sortMemos(
                memoList?.filterNotNull()?.toMutableList()
            )
        } catch(e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still stops it, rather than
            // turning into an empty result.
            throw e
        } catch(e: Exception) {
            Log.w("MemoSelectFromWidgetVM", "Failed to load memos", e)
            ArrayList()
        }
    }
}
