/*
 * Shows each theme as a preview tile a third as wide as the screen less two size_16 margins, with
 * a height set by FirstscreenChooseThemeFragment.getPreviewRatio(). The tile whose themeId equals
 * the current theme's shows the selected mark. Preview images are resolved through ThemeStorage
 * and loaded by ThemeImageLoader.
 */
package me.thedaybefore.memowidget.firstscreen.adapter

import D7.AppIds
import D7.AppLayouts
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import k7.AppDimens
import me.thedaybefore.memowidget.firstscreen.data.FirstscreenThemeItem
import me.thedaybefore.memowidget.firstscreen.fragments.FirstscreenChooseThemeFragment
import u7.ThemeStorage
import u7.ThemeImageLoader

class FirstscreenThemePreviewAdapter(
    items: MutableList<FirstscreenThemeItem>,
    currentThemeItem: FirstscreenThemeItem
) : BaseQuickAdapter<FirstscreenThemeItem, BaseViewHolder>(AppLayouts.layout_non_select_view_item, items) {
    private var currentThemeItem: FirstscreenThemeItem? = null
    private var storageResolver: ThemeStorage? = ThemeStorage.getInstance()

    init {
        this.currentThemeItem = currentThemeItem
    }

    override fun convert(helper: BaseViewHolder, item: FirstscreenThemeItem) {
        // With no current theme every tile hides the mark; otherwise only tiles with an equal
        // themeId show it.
        currentThemeItem?.run {
            helper.setVisible(
                AppIds.iv_selected, themeId == item.themeId
            )
        } ?: helper.setVisible(AppIds.iv_selected, false)

        // Example: a 1080 px wide screen with size_16 resolving to 48 px gives 1080 - 96 = 984, so
        // each tile is 328 px wide and 328 times the ratio tall.
        val paddingPreviewWidth = context.resources.displayMetrics.widthPixels.toFloat() - context.resources.getDimension(
            AppDimens.size_16
        ) * 2
        val previewWidth = paddingPreviewWidth/3.toFloat()
        val previewHeight = previewWidth * FirstscreenChooseThemeFragment.getPreviewRatio()
        helper.itemView.layoutParams.width = previewWidth.toInt()
        helper.itemView.layoutParams.height = previewHeight.toInt()

        val iconUrl = storageResolver?.getReference(item.previewImage?.string?:"")
        ThemeImageLoader.with(context)
            .load(iconUrl)
            .into(helper.getView(AppIds.iv_preview))
    }

    /**
     * Only stores the new theme; tiles already bound keep their mark until they are bound again.
     */
    fun setCurrentThemeItem(currentThemeItem: FirstscreenThemeItem) {
        this.currentThemeItem = currentThemeItem
    }
}
