package unnamed

import android.app.Activity
import android.view.View
import android.widget.PopupMenu

/** The menu of the selected group: change the group color, or rename the group. */
class GroupColorPopup(
    private val activity: Activity,
    private val anchor: View,
    private val onChangeColor: () -> Unit,
    private val onRename: () -> Unit
) {
    fun show() {
        val menu = PopupMenu(activity, anchor)
        menu.menu.add(0, 1, 0, StringRes.groupChangeColor)
        menu.menu.add(0, 2, 1, StringRes.groupRename)
        menu.setOnMenuItemClickListener { item ->
            if (item.itemId == 1) onChangeColor() else onRename()
            true
        }
        menu.show()
    }
}
