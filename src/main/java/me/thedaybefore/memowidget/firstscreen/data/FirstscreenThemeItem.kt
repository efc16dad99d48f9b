/*
 * Describes one selectable theme and exposes it as a MultiItemEntity, so multi-type adapters can
 * pick a layout from layoutId.
 */
package me.thedaybefore.memowidget.firstscreen.data

import themes.ListItemTypeIds
import com.chad.library.adapter.base.entity.MultiItemEntity
import me.thedaybefore.memowidget.core.config.MetadataItem
import me.thedaybefore.memowidget.core.data.LocalizeStringObjectItem

data class FirstscreenThemeItem(

    var themeId: String?,
    var layoutId: String,
    var listItemId: String?,
    var backgroundImagePath: String?,
    var metadata: MetadataItem? = null,
    var previewImage: LocalizeStringObjectItem? = null,
    var isSelected: Boolean = false,
) : MultiItemEntity {

    override val itemType: Int
        get() {
        // layoutId is compared with the general and big-watch ids; any other value falls back to
        // the general layout type.
        return if (layoutId == ListItemTypeIds.generalLayoutId()) LockscreenPreference.LAYOUT_TYPE_GENERAL
        else if (layoutId == ListItemTypeIds.bigWatchLayoutId()) LockscreenPreference.LAYOUT_TYPE_BIG_WATCH
        else  LockscreenPreference.LAYOUT_TYPE_GENERAL

    }

    val isPageType get() = listItemId?.contentEquals(ListItemTypeIds.pageItemId()) ?: false || listItemId?.contentEquals(
        ListItemTypeIds.pageTodoId()
    ) ?:false || listItemId?.contentEquals(ListItemTypeIds.pageMemoId()) ?: false
}
