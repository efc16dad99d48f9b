/*
 * Holds a widget's width and height as a value pair.
 */
package com.alvefen.memowidget.core.data

data class WidgetSize(
    val width: Int,
    val height: Int
)
