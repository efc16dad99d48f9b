/*
 * Holds display text with a size defaulting to 10 and black colour.
 */
package me.thedaybefore.memowidget.core.data

import android.graphics.Color

data class TextInfo(
    var size: Int = 10,
    var color: Int = Color.BLACK,
    var text: String,
)
