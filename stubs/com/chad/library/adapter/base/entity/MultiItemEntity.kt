// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library, not served by any
// registry): an item that tells a multi-type adapter which of its layouts to use.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    /** The view type, as registered with BaseMultiItemQuickAdapter.addItemType. */
    val itemType: Int
}
