/*
 * Synced to-do entry that converts to a MemoTodoItem, mapping a null title to an empty string.
 */
package me.thedaybefore.memowidget.core.firestore

import me.thedaybefore.memowidget.core.db.MemoTodoItem

data class SyncTodoItem(
        var title: String? = null,
        var completed: Boolean = false
) {
    fun toMemoTodoItem(): MemoTodoItem {
        return MemoTodoItem(completed == true, title ?: "")
    }
}
