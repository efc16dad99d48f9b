package com.alvefen.memowidget.adapter;

/**
 * What MemoTodoListAdapter's rows report: a ticked box (row position and new state) and a tap on a
 * row while the list is read-only.
 */
public interface TodoItemListener {
    void onTodoCompletedChanged(int position, boolean isCompleted);

    void onReadOnlyTodoClicked();
}
