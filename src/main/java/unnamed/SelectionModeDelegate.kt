package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.lifecycle.viewModelScope
import com.alvefen.memowidget.adapter.MainMemoListAdapter
import com.alvefen.memowidget.data.MainListSection
import com.alvefen.memowidget.notification.MemoNotificationManager
import kotlinx.coroutines.launch

/**
 * The main list's selection mode: the selection bar shows how many memos are checked, its action
 * moves them to the trash, cancel (or back) leaves the mode.
 */
class SelectionModeDelegate(
    private val activity: Activity,
    private val viewModel: MainListViewModel,
    private val notificationManager: MemoNotificationManager,
    private val bindingProvider: () -> ActivityMemoMainBinding,
    private val sectionsProvider: () -> List<MainListSection>?,
    private val adapterProvider: () -> MainMemoListAdapter?,
    private val menuProvider: () -> Menu?,
    private val onSelectionModeChanged: (Boolean) -> Unit,
    private val onDataChanged: () -> Unit,
    private val onBack: () -> Unit,
    private val onListChanged: () -> Unit,
    private val analyticsLogger: (String, Bundle) -> Unit
) {
    private fun selectedIds(): List<Int> =
        sectionsProvider().orEmpty().mapNotNull { it.dbMemoGroupData }.filter { it.isSelected }.map { it.id }

    /** Shows the bar with the given count, or with the number of checked memos when count is null. */
    fun updateSelection(count: Int?) {
        val binding = bindingProvider()
        val selectionMode = adapterProvider()?.isSelectionMode == true
        binding.selectionBar.root.visibility = if (selectionMode) View.VISIBLE else View.GONE
        binding.selectionBar.actionButton.text = (count ?: selectedIds().size).toString()
        // Search and the list options show outside selection mode (the menu inflates them hidden).
        menuProvider()?.findItem(ViewIds.action_search)?.isVisible = !selectionMode
        menuProvider()?.findItem(ViewIds.action_option)?.isVisible = !selectionMode
        onSelectionModeChanged(selectionMode)
    }

    fun onCancelClick() = exitSelectionMode()

    /** Moves the checked memos to the trash and leaves selection mode. */
    fun onActionClick() {
        val ids = selectedIds()
        if (ids.isEmpty()) {
            return
        }
        viewModel.viewModelScope.launch {
            viewModel.deleteMemoToTrash(ids)
            ids.forEach { notificationManager.stopNotification(it) }
            analyticsLogger("memo_delete_selected", Bundle().apply { putInt("count", ids.size) })
            exitSelectionMode()
            onDataChanged()
        }
    }

    fun exitSelectionMode() {
        sectionsProvider().orEmpty().forEach { it.dbMemoGroupData?.isSelected = false }
        adapterProvider()?.setSelectionMode(false)
        updateSelection(0)
        onListChanged()
    }

    fun refreshSelection() {
        if (adapterProvider()?.isSelectionMode != true) {
            onBack()
            return
        }
        updateSelection(null)
    }
}
