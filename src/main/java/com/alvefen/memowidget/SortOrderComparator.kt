/*
 * Orders memo groups by ascending sort order of their memo.
 */
package com.alvefen.memowidget

import com.alvefen.memowidget.core.db.DbMemoGroupData

class SortOrderComparator : Comparator<DbMemoGroupData> {
    /**
     * A null memo or sort order sorts first.
     */
    override fun compare(o1: DbMemoGroupData, o2: DbMemoGroupData): Int =
        compareValues(o1.dbMemoData?.sortOrder, o2.dbMemoData?.sortOrder)
}
