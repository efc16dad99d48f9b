/*
 * Shows BottomSheetListItem entries through BaseQuickAdapter, which inflates
 * LayoutIds.bottomSheetItemLayout for each row and calls convert to fill it.
 */
package me.thedaybefore.memowidget.core.modal

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.ColorRes
import res.LayoutIds
import res.ViewIds
import me.thedaybefore.memowidget.core.data.BottomSheetListItem

class BottomsheetListAdapter(data: MutableList<BottomSheetListItem>) : BaseQuickAdapter<BottomSheetListItem, BaseViewHolder>(LayoutIds.bottomSheetItemLayout, data) {
    /**
     * Runs on every bind, including recycled holders, so each call sets the title, hides the
     * hidden view and sets a color in both branches below.
     */
    override fun convert(helper: BaseViewHolder, item: BottomSheetListItem) {
        helper.setText(ViewIds.titleTextId, item.title)
        helper.setVisible(ViewIds.hideViewId, false)
        // accentColorText 인 경우 accentColor 로, 아닌 경우 regularColor 로 textColor 설정
        if (item.accentColorText) {
            helper.setTextColor(ViewIds.titleTextId, ContextCompat.getColor(context, ColorRes.accentColor))
        } else {
            helper.setTextColor(ViewIds.titleTextId, ContextCompat.getColor(context, ColorRes.regularColor))
        }
    }
}
