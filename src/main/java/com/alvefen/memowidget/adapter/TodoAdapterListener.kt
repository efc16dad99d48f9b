package com.alvefen.memowidget.adapter

/**
 * What a memo's todo list reports to the screen showing it: a tap on a row, a ticked box, all rows
 * done, and a tap on an image.
 */
interface TodoAdapterListener {
    fun onAllTodoCompleteChanged(memoId: Int, isAllTodoComplete: Boolean)
    fun onItemClick()
    fun onTodoCheckChanged(memoId: Int, todoId: String)
    fun onImageClick(position: Int, imagesList: List<String>, isReadMode: Boolean)
}
