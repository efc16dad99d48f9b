/*
 * Below Android P, DragSafeEditText puts this wrapper around its input connection. getSelectedText
 * checks the edit text's selection bounds itself and delegates only when both bounds are valid.
 */
package com.alvefen.memowidget.core.widget

import android.text.Selection
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import unnamed.DiagnosticLog

// Returns no selected text instead of passing on requests made without a valid selection
internal class SelectionSafeInputConnection(
    connection: InputConnection,
    private val editText: DragSafeEditText,
) : InputConnectionWrapper(connection, false) {
    /**
     * Selection reports -1 when the text has no selection span, so a negative start or end marks
     * an invalid selection.
     */
    override fun getSelectedText(flags: Int): CharSequence? {
        val text = editText.text ?: return null
        val selectionStart = Selection.getSelectionStart(text)
        val selectionEnd = Selection.getSelectionEnd(text)
        if (selectionStart < 0 || selectionEnd < 0) {
            // The flag is stored on the edit text rather than on this wrapper, so the message is
            // logged at most once per view, even when a new connection is created.
            if (!editText.ignoreInvalidSelection) {
                editText.ignoreInvalidSelection = true
                DiagnosticLog.log("edit text invalid selection request ignored")
            }
            return null
        }
        return super.getSelectedText(flags)
    }
}
