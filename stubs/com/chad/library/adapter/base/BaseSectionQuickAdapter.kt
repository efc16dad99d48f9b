// Stand-in for BaseRecyclerViewAdapterHelper's BaseSectionQuickAdapter (com.chad.library, not
// served by any registry): a list of SectionEntity items where header items use the section head
// layout and are bound by convertHeader, the others use the row layout and convert.
package com.chad.library.adapter.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseSectionQuickAdapter<T : SectionEntity, VH : BaseViewHolder>(
    @LayoutRes layoutResId: Int,
    @LayoutRes sectionHeadResId: Int,
    data: List<T>? = null
) : BaseMultiItemQuickAdapter<T, VH>(data) {

    init {
        addItemType(SectionEntity.HEADER_TYPE, sectionHeadResId)
        addItemType(SectionEntity.NORMAL_TYPE, layoutResId)
    }

    protected abstract fun convertHeader(helper: VH, item: T)

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == SectionEntity.HEADER_TYPE) {
            convertHeader(holder, getItem(position - headerLayoutCount))
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /** Section heads span the whole width of a grid, like header rows. */
    override fun isFixedViewType(type: Int): Boolean =
        super.isFixedViewType(type) || type == SectionEntity.HEADER_TYPE
}
