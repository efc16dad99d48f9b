/*
 * Holds one titled group of theme items, defaulting to an empty list and no title.
 */
package me.thedaybefore.memowidget.firstscreen.data

import me.thedaybefore.memowidget.core.data.LocalizeStringObjectItem

data class FirstscreenThemeConfigItem(
    var items: List<FirstscreenThemeItem> = arrayListOf(),
    var title: LocalizeStringObjectItem? = null,
)
