/*
 * Drives the memo group colour UI: it loads recent group colours through the view model, shows
 * them in a picker popup and reports each choice through the constructor callbacks.
 * selectMemoCategory and showGroupColorPicker fall back to that popup when no colour is selected.
 * Otherwise they lead to a dialog that renames the group stored for the selected colour and saves
 * it with updateDbGroup. The popupShowing flag blocks overlapping launches while colours load. A
 * BooleanHolder shared with each popup's listener lets that popup act on only one selection.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import com.alvefen.memowidget.MemoMainActivity
import com.alvefen.memowidget.adapter.ColorListAdapter
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.widget.ColorListPickerView
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * 메모 그룹 색상 선택, 그룹명 설정 Delegate
 */
class GroupColorDelegate(
    private val activity: MemoMainActivity,
    private val viewModel: MainListViewModel,
    private val layoutProvider: () -> ViewBinding,
    private val selectedColorProvider: () -> GroupColorItem?,
    private val colorSelectedCallback: (GroupColorItem?) -> Unit,
    private val allColorsCallback: () -> Unit,
    private val groupSelectedCallback: (DbGroupData) -> Unit
) {
    /**
     * True only while the colour list is being fetched. The finally block clears it even if the
     * fetch throws, and it does not stay set while the popup is on screen.
     */
    private var popupShowing = false

    fun initGroupColorItems() {
        viewModel.viewModelScope.launch {
            viewModel.getRecentGroupColors(activity)?.forEach { item -> DebugLog.log("TAG", item.id) }
        }
    }

    fun selectMemoCategory(view: View) {
        // With no selected colour, the colour popup is shown instead of the rename dialog.
        val item = selectedColorProvider() ?: run {
            showGroupColorPopup(view)
            return
        }

        viewModel.viewModelScope.launch {
            // If no group is stored for this colour id, no dialog appears.
            viewModel.getGroupByGroupColorId(item.id)?.let { data ->
                DialogV2Factory.showInputDialog(
                    activity,
                    activity.getString(R.string.group_name_dialog_title),
                    data.groupName,
                    item.hintName,
                    activity.getString(R.string.dialog_positive),
                    activity.getString(R.string.dialog_negative)
                ) { newName ->
                    data.groupName = newName
                    // The callback receives the same mutated object that was just passed to
                    // updateDbGroup.
                    viewModel.updateDbGroup(data)
                    groupSelectedCallback(data)
                }
            }
        }
    }

    fun showGroupColorPopup(anchor: View? = null) {
        // Returns without launching if the activity is finishing or a colour fetch is still in
        // flight.
        if (activity.isFinishing || popupShowing) return
        popupShowing = true

        viewModel.viewModelScope.launch {
            val colors = try {
                viewModel.getRecentGroupColors(activity).sortedWith(TransparentFirstComparator())
            } finally {
                popupShowing = false
            }

            // The fetch suspends, so the activity may have finished or been destroyed in the
            // meantime. It is checked again before inflating views.
            if (activity.isFinishing || activity.isDestroyed) return@launch

            val binding = layoutProvider()
            // Without an explicit anchor, the popup is placed at the binding's groupCapsule.
            val targetView = anchor ?: binding.groupCapsule

            val content = activity.layoutInflater.inflate(R.layout.popup_group_color_list, null)
            val picker = content.findViewById<ColorListPickerView>(R.id.color_list_picker).apply {
                setVisibleAllHeader()
                setCustomGroupColorItems(colors)
                setCurrentGroupColorItem(selectedColorProvider())
            }

            val popup = PopupCapsule(activity)
            val handled = BooleanHolder()
            picker.setColorPickerListener(
                ColorPickerListener(
                    flag = handled,
                    owner = this@GroupColorDelegate,
                    popup = popup
                )
            )

            // The width is the smaller of the content width and the room up to menuCapsule's right
            // edge. The content width counts one slot beyond the colour count, so 5 colours give 6
            // slots.
            popup.show(
                targetView,
                content,
                minOf(computePopupWidth(colors.size + 1), computeOffset(targetView, binding.menuCapsule)),
                PopupCapsule.Placement.OVER_TOP_START
            )
        }
    }

    fun showGroupColorPicker(view: View) {
        if (activity.isFinishing) return
        if (selectedColorProvider() == null) {
            showGroupColorPopup(view)
            return
        }

        GroupColorPopup(activity, view, { showGroupColorPopup(view) }, { selectMemoCategory(view) })
            .show()
    }

    /**
     * Sums the item widths plus padding on both sides in pixels, converts to dp and rounds up. For
     * example, a 120 px item size with 6 items, 24 px padding and density 3 gives (720 + 48) / 3 =
     * 256 dp.
     */
    private fun computePopupWidth(itemCount: Int): Int {
        val resources = activity.resources
        val widthDp =
            ((resources.getDimensionPixelSize(R.dimen.color_item_size) * itemCount +
                    resources.getDimensionPixelSize(R.dimen.color_list_padding) * 2) / resources.displayMetrics.density)
        return ceil(widthDp).toInt()
    }

    // Width in dp from the anchor's left edge to the target's right edge; 232 when it can't be measured.
    private fun computeOffset(anchor: View, targetView: View): Int {
        if (!(targetView.isShown && targetView.width > 0 && anchor.width > 0)) return 232

        val anchorLoc = IntArray(2)
        val targetLoc = IntArray(2)
        anchor.getLocationOnScreen(anchorLoc)
        targetView.getLocationOnScreen(targetLoc)

        // For example, an anchor at x = 100 and a 200 px wide target at x = 400 give 500 px. At
        // density 2.5 this returns 200 dp.
        val rightEdge = targetLoc[0] + targetView.width - anchorLoc[0]
        if (rightEdge <= 0) return 232

        return (rightEdge / activity.resources.displayMetrics.density).roundToInt()
    }

    // Transparent colors come first.
    private class TransparentFirstComparator : Comparator<GroupColorItem> {
        override fun compare(a: GroupColorItem, b: GroupColorItem): Int {
            // Boolean true compares above false, and swapping a and b reverses the order. A
            // transparent a against an opaque b gives false.compareTo(true) = -1, so a sorts
            // first.
            return b.isTransparentColor().compareTo(a.isTransparentColor())
        }
    }

    /**
     * Every listener created for one popup shares a single flag. The first colour or "all"
     * selection sets it, and later taps on the same popup are ignored.
     */
    private class ColorPickerListener(
        private val flag: BooleanHolder,
        private val owner: GroupColorDelegate,
        private val popup: PopupCapsule
    ) : ColorListAdapter.ColorSelectionListener {
        override fun onAllColorSelected() {
            if (flag.value) return
            flag.value = true

            // Choosing "all" clears the selection by passing null to colorSelectedCallback before
            // the shared follow-up steps.
            owner.colorSelectedCallback(null)
            owner.allColorsCallback()
            owner.activity.invalidateOptionsMenu()
            popup.dismiss()
        }

        /**
         * This does nothing and leaves the flag unset, so a later selection on the same popup
         * still takes effect.
         */
        override fun onMoreColorSelected() {}

        override fun onColorSelected(position: Int, colorItem: GroupColorItem) {
            if (flag.value) return
            flag.value = true

            owner.colorSelectedCallback(colorItem)
            owner.allColorsCallback()
            owner.activity.invalidateOptionsMenu()
            popup.dismiss()
        }
    }

    private companion object
}
