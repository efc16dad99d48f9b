/*
 * Pairs caption text with an expanded flag, starting empty and collapsed.
 */
package me.thedaybefore.memowidget.core.data

data class ImageCaptionItem (
    var text : String = "",
    var isExpanded : Boolean = false
)
