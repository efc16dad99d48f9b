/*
 * An edit text that changes two selection-related behaviours depending on the API level. From
 * Android P on, a long press that lands on the currently selected characters is consumed and
 * logged, so the default long-click handling does not run. Below P, the input connection is
 * wrapped in SelectionSafeInputConnection. Before the offset lookup, isOffsetInTextLine rejects
 * points outside the text of a line, because getOffsetForPosition maps any point to the nearest
 * offset.
 */
package com.alvefen.memowidget.core.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import unnamed.DiagnosticLog

class DragSafeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // Set once an invalid selection request has been logged
    internal var ignoreInvalidSelection: Boolean = false

    private fun isOffsetInTextLine(x: Float, y: Float): Boolean {
        val textLayout = layout ?: return false
        // Converts view coordinates to layout coordinates: subtract padding, clamp into the
        // content box, then add scroll. For example, y = 4 with top padding 10 becomes 0, which is
        // the top of the first visible line.
        val top = (y - totalPaddingTop).coerceAtLeast(0f)
        val line = textLayout.getLineForVertical((top.coerceAtMost((height - totalPaddingBottom - 1).toFloat()) + scrollY).toInt())
        val left = (x - totalPaddingLeft).coerceAtLeast(0f)
        val horizontal = (left.coerceAtMost((width - totalPaddingRight - 1).toFloat()) + scrollX)
        // A press to the right of a line's last character returns false, so blank space beside a
        // selected line does not count as inside the selection.
        return horizontal >= textLayout.getLineLeft(line) && horizontal <= textLayout.getLineRight(line)
    }

    private fun isInSelectedText(x: Float, y: Float): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !hasSelection()) {
            return false
        }
        if (!isOffsetInTextLine(x, y)) {
            return false
        }
        // selectionStart can be larger than selectionEnd after a backwards selection, so the two
        // values are ordered first.
        val selectionMin = minOf(selectionStart, selectionEnd)
        val selectionMax = maxOf(selectionStart, selectionEnd)
        val offset = getOffsetForPosition(x, y)
        // The range is half-open: for a selection from 3 to 7, offset 7 is outside it.
        return offset >= selectionMin && offset < selectionMax
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // A null connection from the superclass is returned unchanged on every API level.
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            connection
        } else {
            SelectionSafeInputConnection(connection, this)
        }
    }

    override fun performLongClick(x: Float, y: Float): Boolean {
        if (isInSelectedText(x, y)) {
            DiagnosticLog.log("edit text selected drag long click skipped")
            // Returning true marks the long click as handled, so the superclass long-click
            // handling is skipped.
            return true
        }
        return super.performLongClick(x, y)
    }
}
