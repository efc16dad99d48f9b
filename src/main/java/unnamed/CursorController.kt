package unnamed

import com.alvefen.memowidget.core.data.CursorPosition

/**
 * The editor's record of where the cursor is, kept with each undo snapshot.
 */
interface CursorController {
    fun setCursorPosition(cursorPosition: CursorPosition)

    /** Takes the edit in progress as done: it becomes an undo snapshot. */
    fun commitEditing()
}
