/*
 * Comparator for memo groups by their memo's pinned time.
 */
package com.alvefen.memowidget

import com.alvefen.memowidget.core.db.DbMemoGroupData

// Newest pinned time first.
class PinnedTimeComparator : Comparator<DbMemoGroupData> {
    /**
     * Swapped arguments reverse the order, so a null memo or pinned time sorts last.
     */
    override fun compare(o1: DbMemoGroupData, o2: DbMemoGroupData): Int =
        compareValues(o2.dbMemoData?.pinnedTime, o1.dbMemoData?.pinnedTime)
}
