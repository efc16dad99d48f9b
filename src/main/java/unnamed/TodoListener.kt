package unnamed

import com.alvefen.memowidget.core.data.CursorPosition

/**
 * What the check list adapter reports to the editor: row text and cursor changes, Enter splitting a
 * row into new rows, Backspace at the start of a row joining it to the previous one, a ticked box,
 * and taps on the header of the completed rows.
 */
interface TodoListener {
    fun onMoreClick()
    fun onInsertLines(pos: Int, list: List<String>?, isChecked: Boolean)
    fun onToggleCompleted()
    fun onFocusRequest()
    fun onCheckedChanged(previousIndex: Int, isChecked: Boolean)
    fun onTextChanged(subMessage: String, cursorPosition: CursorPosition)
    fun onMergeWithPrevious(position: Int, subMessage: String?)
}
