/*
 * Pairs a field type and start offset with removed and inserted text.
 */
package com.alvefen.memowidget.core.data

data class TextDiff(
    val field: CursorPosition.TYPE,
    val start: Int,
    val removedText: String,
    val insertedText: String
)
