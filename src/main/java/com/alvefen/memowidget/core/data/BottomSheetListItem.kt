package com.alvefen.memowidget.core.data

/**
 * 메뉴 리스트 아이템
 */
data class BottomSheetListItem(
    var id: Int,
    var title: String,
    var accentColorText: Boolean = false
)
