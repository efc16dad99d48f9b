/*
 * Builds a fresh PopupMenu on each show() call from the values given to the constructor, and maps
 * each tapped item id back to a callback.
 */
package unnamed

import android.app.Activity
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import com.alvefen.memowidget.ui.trash.TrashListFragment

/**
 * The main screen's options as a popup on the anchor: the list's view type, its sort (the current
 * one is checked; choosing it again flips the order), selecting memos, the settings screen, and
 * the trash (its list reports back under 10003, on which the main list reloads).
 */
class MainOptionPopup(
    private val activity: Activity,
    private val anchor: View,
    private val listType: Int,
    private val sortType: Int,
    private val sortOrder: String,
    private val onViewType: (Int) -> Unit,
    private val onSort: (Int, String) -> Unit,
    private val onSelectMemos: () -> Unit,
    private val onSettings: () -> Unit
) {
    fun show() {
        val popup = PopupMenu(activity, anchor)
        val viewTypes = listOf(
            MemoLayoutConfig.thinType to StringIds.view_type_thin,
            MemoLayoutConfig.regularType to StringIds.view_type_regular,
            MemoLayoutConfig.gridType to StringIds.view_type_grid
        )
        val sorts = listOf(
            50001 to StringIds.sortTitle,
            50002 to StringIds.sortUpdate,
            50003 to StringIds.sortInsert,
            50004 to StringIds.sortUser
        )
        // View-type items take ids 0 to 2, equal to their list index, which is how the click
        // handler finds the type. Sorts start at 10, so the two id ranges stay apart while there
        // are fewer than ten view types.
        viewTypes.forEachIndexed { i, (type, title) ->
            popup.menu.add(1, i, i, title).isChecked = type == listType
        }
        sorts.forEachIndexed { i, (type, title) ->
            popup.menu.add(2, 10 + i, 10 + i, title).isChecked = type == sortType
        }
        // Exclusive checkable groups show a single radio mark per group; which item carries the
        // mark comes from the isChecked values set above from listType and sortType.
        popup.menu.setGroupCheckable(1, true, true)
        popup.menu.setGroupCheckable(2, true, true)
        popup.menu.add(Menu.NONE, 20, 20, StringIds.select_memos)
        popup.menu.add(Menu.NONE, 21, 21, StringIds.settings_title)
        popup.menu.add(Menu.NONE, 22, 22, StringIds.trash)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                in viewTypes.indices -> onViewType(viewTypes[item.itemId].first)
                in 10 until 10 + sorts.size -> {
                    val type = sorts[item.itemId - 10].first
                    // Choosing the current sort flips the order: "asc" becomes "desc", and
                    // anything else, empty included, becomes "asc". Another sort keeps the current
                    // order, or "desc" if none is set. E.g. current 50002 with "desc": tapping
                    // 50002 gives "asc", tapping 50001 gives "desc".
                    val order = if (type == sortType) (if (sortOrder == "asc") "desc" else "asc") else sortOrder.ifEmpty { "desc" }
                    onSort(type, order)
                }
                20 -> onSelectMemos()
                21 -> onSettings()
                22 -> ActivityNavigator.open(activity, TrashListFragment::class.java, 10003)
            }
            // Returning true marks every click as handled, including ids that no branch matches.
            true
        }
        popup.show()
    }
}
