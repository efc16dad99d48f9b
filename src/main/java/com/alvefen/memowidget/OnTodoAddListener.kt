package com.alvefen.memowidget

/**
 * A list row's add-todo button was pressed; position is the row's current layout position.
 */
interface OnTodoAddListener {
    fun onTodoAdd(position: Int)
}
