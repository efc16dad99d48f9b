/*
 * Holds a list of selectable first-screen themes together with an optional localized title.
 */
package com.alvefen.memowidget.firstscreen.data

import com.alvefen.memowidget.core.data.LocalizeStringObjectItem

data class FirstscreenThemeConfigItem(
    var items: MutableList<FirstscreenThemeItem> = mutableListOf(),
    var title: LocalizeStringObjectItem? = null,
)
