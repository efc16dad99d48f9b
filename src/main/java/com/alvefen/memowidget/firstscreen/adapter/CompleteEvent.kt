package com.alvefen.memowidget.firstscreen.adapter

/**
 * Sealed, so a when over the events must handle every subtype.
 */
sealed class CompleteEvent {
    data class CompleteChanged(val position: Int, val isChecked: Boolean) : CompleteEvent()
}
