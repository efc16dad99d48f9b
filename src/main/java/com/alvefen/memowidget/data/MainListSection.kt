/*
 * Entry for a sectioned list adapter. An entry with null group data counts as a header, and
 * headerType says whether that header is a title or a divider.
 */
package com.alvefen.memowidget.data

import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.chad.library.adapter.base.entity.SectionEntity

class MainListSection(val dbMemoGroupData: DbMemoGroupData?, var headerType: Int = HEADER_TYPE_TITLE) :
    SectionEntity {
    override val isHeader: Boolean
        get() = dbMemoGroupData == null
    /**
     * Returns the same value as dbMemoGroupData.
     */
    val grounpData: DbMemoGroupData?
        get() = dbMemoGroupData

    companion object {
        val HEADER_TYPE_TITLE: Int = 1
        val HEADER_TYPE_DIVIDER: Int = 2
        val NOT_HEADER: Int = 3
    }
}
