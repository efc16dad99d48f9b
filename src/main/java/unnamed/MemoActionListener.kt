package unnamed

import android.view.View
import com.alvefen.memowidget.core.db.DbMemoGroupData

/** What the main list asks of its memo actions: open, long-press menu, selection change, new memo, widget refresh. */
interface MemoActionListener {
    fun onItemClick(position: Int, isSearchMode: Boolean)

    fun onItemLongClick(view: View?, position: Int, isSearchMode: Boolean)

    fun onGroupChanged(item: DbMemoGroupData, isSearchMode: Boolean)

    fun openNewMemo(from: String?, isTodoMode: Boolean)

    fun updateWidgets()
}
