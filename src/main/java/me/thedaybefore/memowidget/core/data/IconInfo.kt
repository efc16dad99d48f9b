/*
 * Wraps one drawable resource id, which defaults to AppDrawables.defaultIcon.
 */
package me.thedaybefore.memowidget.core.data

import res.AppDrawables

data class IconInfo(
    var icon: Int = AppDrawables.defaultIcon
)
