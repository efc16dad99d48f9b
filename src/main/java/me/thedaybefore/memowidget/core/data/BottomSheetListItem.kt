/*
 * Data for one bottom sheet row: numeric id, title and whether its text is accent colored.
 */
package me.thedaybefore.memowidget.core.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class BottomSheetListItem(
    var id: Int,
    var title: String,
    var accentColorText: Boolean = false
)
