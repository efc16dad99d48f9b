package com.alvefen.memowidget.navigation

/**
 * One row of the drawer menu: a title, an icon (a resource, or an image url that loads over it)
 * and an optional extra text shown in place of the icon.
 */
data class DrawerMenuItem(
    var title: String? = null,
    var extra: String? = null,
    var iconUrl: String? = null,
    var iconRes: Int = 0
)
