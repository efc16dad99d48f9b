/*
 * Binds bottom-sheet list items to the item_bottom_sheet_dialog_ row layout; BaseQuickAdapter
 * calls convert once for each row it binds.
 */
package com.alvefen.memowidget.core.modal

import androidx.core.content.ContextCompat
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.data.BottomSheetListItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BottomsheetListAdapter(data: MutableList<BottomSheetListItem>) : BaseQuickAdapter<BottomSheetListItem, BaseViewHolder>(
    R.layout.item_bottom_sheet_dialog_, data) {

    override fun convert(helper: BaseViewHolder, item: BottomSheetListItem) {
        helper.setText(R.id.txt, item.title)
        // The type icon is hidden on every row.
        helper.setVisible(R.id.memo_type_ic_1, false)

        // Both branches set the colour explicitly, because a recycled row otherwise keeps the
        // colour a previous item gave it.
        if (item.accentColorText) {
            helper.setTextColor(R.id.txt, ContextCompat.getColor(context, R.color.primary))
        } else {
            helper.setTextColor(R.id.txt, ContextCompat.getColor(context, R.color.color_black_white))
        }
    }
}
