package com.alvefen.memowidget.core.data

import java.util.ArrayList

/**
 * Undo/Redo 스택 관리.
 * - position 포인터로 되돌리기/다시하기 위치를 추적
 * - push 시 현재 위치 이후 스택을 자동 정리 (새 분기 생성)
 * - MAX_UNDO_STACK_SIZE 초과 시 가장 오래된 항목 제거
 */
class UndoRedoManager {

    private val stack = ArrayList<UndoEntry>()
    /**
     * Index of the entry the next undo returns; -1 means nothing to undo.
     */
    var position: Int = -1
        private set

    val stackSize: Int get() = stack.size

    fun canUndo(): Boolean = position >= 0

    fun canRedo(): Boolean = position < stack.size - 1

    fun push(entry: UndoEntry) {
        // 현재 위치 이후 스택 정리 (새 분기)
        while (stack.size > position + 1) {
            stack.removeAt(stack.lastIndex)
        }
        stack.add(entry)
        position = stack.size - 1
        // 스택 크기 제한
        if (stack.size > MAX_UNDO_STACK_SIZE) {
            // Dropping the oldest entry shifts indices down, so position follows it: 51 entries,
            // position 50 becomes 49.
            stack.removeAt(0)
            position--
        }
    }

    fun undo(): UndoEntry? {
        if (!canUndo()) return null
        val entry = stack[position]
        // Position moves back after reading, so the next redo steps forward and returns this same
        // entry.
        position--
        return entry
    }

    fun redo(): UndoEntry? {
        if (!canRedo()) return null
        position++
        return stack[position]
    }

    /** 현재 위치 이후의 redo 가능한 항목 정리 */
    fun clearAfterPosition() {
        while (stack.size > position + 1) {
            stack.removeAt(stack.lastIndex)
        }
    }

    fun clear() {
        stack.clear()
        position = -1
    }

    /**
     * True only if the text holds a newline or a space; null or empty gives false.
     */
    fun containsTriggerChar(sequence: CharSequence?): Boolean {
        if (sequence.isNullOrEmpty()) return false
        return UNDO_TRIGGER_CHARS.any { sequence.contains(it) }
    }

    companion object {
        const val MAX_UNDO_STACK_SIZE = 50
        val UNDO_TRIGGER_CHARS = arrayOf("\n", " ")
    }
}
