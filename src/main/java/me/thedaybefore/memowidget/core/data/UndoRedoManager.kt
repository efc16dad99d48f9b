/*
 * Keeps a list of memo edit snapshots with a cursor, position, for stepping back and forward
 * through edits. pushEditData appends a snapshot and moves the cursor to the end. previous and
 * next move the cursor one step and return the snapshot there, and clearNextMemoData drops the
 * snapshots past the cursor.
 */
package me.thedaybefore.memowidget.core.data

import android.text.TextUtils

class UndoRedoManager() {
    var linkedList: MutableList<MemoEditData> = mutableListOf()
    var position = 0

    /**
     * With five entries and position 2, this removes the last two, leaving size 3 with the cursor
     * on the final entry.
     */
    fun clearNextMemoData() {
        while (hasNext() && !linkedList.isEmpty()) {
            linkedList.removeAt(linkedList.lastIndex)
        }
    }

    val lastMemoData: MemoEditData?
        get() = linkedList.elementAtOrNull(linkedList.size - 1)

    val next: MemoEditData
        get() {
            position++
            return linkedList[position]
        }

    val previous: MemoEditData
        get() {
            position--
            return linkedList[position]
        }

    fun hasNext(): Boolean {
        return position < linkedList.size - 1
    }

    fun hasPrevious(): Boolean {
        return position > 0
    }

    /**
     * Returns true only for non-empty text that contains a newline or a space.
     */
    fun isPushedUndoStackCondition(string: CharSequence?): Boolean {
        if (TextUtils.isEmpty(string)) {
            return false
        }
        for (undoTriggerChar in undoTriggerChars) {
            if (string?.contains(undoTriggerChar) == true) {
                return true
            }
        }
        return false
    }

    fun pushEditData(memoEditData: MemoEditData) {
        linkedList.add(memoEditData)
        position = linkedList.size - 1
    }

    fun updateLastEditData(memoEditData: MemoEditData) {
        linkedList[linkedList.lastIndex] = memoEditData
        position = linkedList.size - 1
    }

    companion object {
        val undoTriggerChars: Array<String> = arrayOf("\n", " ")
    }
}
