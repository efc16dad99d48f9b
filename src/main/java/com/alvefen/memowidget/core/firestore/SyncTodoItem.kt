package com.alvefen.memowidget.core.firestore

import com.alvefen.memowidget.core.db.MemoTodoItem

data class SyncTodoItem(
    var title: String? = null,
    var completed: Boolean = false
) {
    /**
     * A missing title becomes an empty string.
     */
    fun toMemoTodoItem(): MemoTodoItem = MemoTodoItem(completed, title ?: "")
}
