/*
 * Holds text with a size, default 10, and a color int.
 */
package com.alvefen.memowidget.core.data

data class TextInfo(
    var size: Int = 10,
    var color: Int = 0xFF000000.toInt(),
    var text: String
)
