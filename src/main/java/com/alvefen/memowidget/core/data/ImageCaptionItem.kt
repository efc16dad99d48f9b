/*
 * Pairs caption text with an expanded flag; both start empty or false.
 */
package com.alvefen.memowidget.core.data

data class ImageCaptionItem(
    var text: String = "",
    var isExpanded: Boolean = false
)
