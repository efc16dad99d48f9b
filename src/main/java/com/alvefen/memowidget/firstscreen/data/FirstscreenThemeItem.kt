/*
 * Describes one selectable theme. It derives its list view type and whether it is a page item from
 * its layout id and list-item id.
 */
package com.alvefen.memowidget.firstscreen.data

import com.alvefen.memowidget.core.config.MetadataItem
import com.alvefen.memowidget.core.data.LocalizeStringObjectItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import unnamed.LayoutIdConstants

data class FirstscreenThemeItem(
    var themeId: String?,
    var layoutId: String,
    var listItemId: String?,
    var backgroundImagePath: String?,
    var metadata: MetadataItem? = null,
    var previewImage: LocalizeStringObjectItem? = null,
    var isSelected: Boolean = false,
) : MultiItemEntity {

    /**
     * Only the big-watch layout id maps to its own type. The general id and every other value map
     * to LAYOUT_TYPE_GENERAL.
     */
    override val itemType: Int
        get() {
            return if (layoutId == LayoutIdConstants.generalLayoutId()) {
                LockscreenPreference.LAYOUT_TYPE_GENERAL
            } else if (layoutId == LayoutIdConstants.bigWatchLayoutId()) {
                LockscreenPreference.LAYOUT_TYPE_BIG_WATCH
            } else {
                LockscreenPreference.LAYOUT_TYPE_GENERAL
            }
        }

    /**
     * True only when listItemId is non-null and equals one of three page ids. A null id makes let
     * yield null, and == true turns that into false.
     */
    val isPageType get() = listItemId?.let { it.contentEquals(LayoutIdConstants.pageListItemId1()) || it.contentEquals(LayoutIdConstants.pageListItemId2()) || it.contentEquals(LayoutIdConstants.pageListItemId3()) } == true
}
