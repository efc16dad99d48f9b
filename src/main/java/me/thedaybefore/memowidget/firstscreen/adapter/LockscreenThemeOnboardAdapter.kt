/*
 * Binds onboarding theme items with layout id 0, and its binding only toggles a selection border
 * on selection_view according to each item's isSelected.
 */
package me.thedaybefore.memowidget.firstscreen.adapter

import resources.AppIds
import resources.SelectionDrawables
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.thedaybefore.memowidget.firstscreen.data.FirstscreenThemeItem

class LockscreenThemeOnboardAdapter protected constructor(): BaseQuickAdapter<FirstscreenThemeItem, BaseViewHolder>(0){
    override fun convert(helper: BaseViewHolder, item: FirstscreenThemeItem) {
        val selectionViewTarget = helper.getView<View>(AppIds.selection_view )
        // Selected items get the rounded selected drawable; other items have their background
        // cleared with resource 0.
        if (item.isSelected ) selectionViewTarget.setBackgroundResource(SelectionDrawables.drawable_border_radius_16_selected) else selectionViewTarget.setBackgroundResource(
            0
        )
    }
}
