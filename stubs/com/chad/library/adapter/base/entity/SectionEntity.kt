// Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity (com.chad.library, not served by any
// registry): an item of a sectioned list that is either a section header or a plain row.
package com.chad.library.adapter.base.entity

interface SectionEntity : MultiItemEntity {
    val isHeader: Boolean

    override val itemType: Int
        get() = if (isHeader) HEADER_TYPE else NORMAL_TYPE

    companion object {
        const val HEADER_TYPE = -99
        const val NORMAL_TYPE = -100
    }
}
