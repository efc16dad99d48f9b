package unnamed

import android.view.View
import com.alvefen.memowidget.core.db.DbMemoGroupData

/**
 * Receives taps on the rows of the main memo list. Positions exclude the list header when the
 * adapter has one; hasHeader says whether it has.
 */
interface MemoItemListener {
    fun onItemClicked(position: Int, hasHeader: Boolean)

    fun onItemLongClicked(view: View?, position: Int, hasHeader: Boolean)

    /** A row was checked or unchecked in selection mode. */
    fun onGroupSelected(group: DbMemoGroupData, isSelected: Boolean)
}
