package com.alvefen.memowidget.core.data

import com.alvefen.memowidget.core.db.MemoTodoItem

sealed class UndoEntry {
    data class TextEntry(
        val diffs: List<TextDiff>,
        val cursorBefore: CursorPosition,
        val cursorAfter: CursorPosition,
    ) : UndoEntry()

    data class TodoEntry(
        val titleBefore: String?,
        val titleAfter: String?,
        val todoItemsBefore: List<MemoTodoItem>,
        val todoItemsAfter: List<MemoTodoItem>,
        val cursorBefore: CursorPosition,
        val cursorAfter: CursorPosition,
    ) : UndoEntry()

}
