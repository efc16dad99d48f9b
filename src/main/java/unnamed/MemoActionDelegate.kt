/*
 * Turns taps and long-presses on memo rows into actions: opening the configure screen, showing a
 * pin/delete popup over the row, creating a memo, and editing a memo by id. Row data is read
 * through the provider lambdas at call time, so it matches whatever list the host holds then, and
 * changes are reported back through the onDataChanged, onListChanged and onIdSelected callbacks.
 * The popupWindow field is the shared state: showPinOrDeletePopup sets it, and the popup's dismiss
 * listener clears it. While it is showing, item taps are ignored and the list views swallow
 * touches. Pin and delete work runs in the view model's coroutine scope before the popup is
 * dismissed and widgets are reset.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.alvefen.memowidget.MemoConfigureWidgetActivity
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.adapter.MainMemoListAdapter
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.data.MainListSection
import com.alvefen.memowidget.notification.MemoNotificationManager
import kotlinx.coroutines.launch
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.AnalyticsEvents.EventNames

class MemoActionDelegate(
    private val activity: Activity,
    private val repository: MainListViewModel,
    private val settings: SessionManager,
    private val notificationManager: MemoNotificationManager,
    private val viewHolderProvider: () -> ScreenBinding,
    private val sectionsProvider: () -> List<MainListSection>?,
    private val groupsProvider: () -> List<DbMemoGroupData>?,
    private val adapterProvider: () -> MainMemoListAdapter?,
    private val colorItemProvider: () -> GroupColorItem?,
    private val applicationProvider: () -> MemoWidgetApplication?,
    private val onIdSelected: (Int) -> Unit,
    private val onDataChanged: () -> Unit,
    private val onListChanged: () -> Unit,
    private val analyticsLogger: (String, Bundle) -> Unit
) : MemoActionListener {
    /**
     * Non-null only from showPinOrDeletePopup until that popup is dismissed; onItemClick checks it
     * to tell whether the popup is open.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Logs an open event for the row, then opens it with "search" or "main" as the from extra,
     * depending on which list the position indexes.
     */
    override fun onItemClick(position: Int, isSearchMode: Boolean) {
        // A tap that arrives while the pin/delete popup is showing is dropped, so the row is not
        // opened behind the popup.
        if (popupWindow?.isShowing ?: false) {
            return
        }
        
        val item = getGroupData(position, isSearchMode)
        analyticsLogger(EventNames.openMemo(), item.getDefaultTypeBundle())

        startConfigureActivity(item, if (isSearchMode) "search" else "main")
    }

    /**
     * Both "id" and "index" carry item.id, and "from" is added only when non-null. The result
     * returns to the activity's onActivityResult under request code 10002, the same code that
     * openNewMemo uses.
     */
    private fun startConfigureActivity(item: DbMemoGroupData, from: String?) {
        Intent(activity, MemoConfigureWidgetActivity::class.java).apply {
            putExtra("id", item.id)
            putExtra("type", MemoLayoutConfig.memoWidgetType())
            putExtra("index", item.id)
            from?.let { 
                putExtra("from", it)
            }
            activity.startActivityForResult(this, 10002)
        }
    }

    override fun updateWidgets() {
        repository.updateWidgets(activity)
    }

    override fun onGroupChanged(item: DbMemoGroupData, isSearchMode: Boolean) {
        onListChanged()
    }

    override fun onItemLongClick(view: View?, position: Int, isSearchMode: Boolean) {
        view?.let { showPinOrDeletePopup(it, position, isSearchMode) }
    }

    fun showPinOrDeletePopup(anchorView: View, position: Int, isSearchMode: Boolean) {
        val popupView = activity.layoutInflater.inflate(R.layout.popup_dialog_window, null)
        val item = getGroupData(position, isSearchMode)

        // The popup matches the row's width and height, except in the line layout, where it is
        // widened to the display width.
        var popupWidth = anchorView.width

        val holderLayout = popupView.findViewById<LinearLayout>(R.id.holder_layout)
        // The line layout shows the popup across the whole screen width
        if (adapterProvider()?.layoutType == MemoLayoutConfig.lineLayoutType()) {
            holderLayout.setBackgroundResource(R.drawable.popup_dialog_background_line)
            popupWidth = activity.resources.displayMetrics.widthPixels
        }
        
        // Created focusable with the anchor's height; this replaces any earlier popup reference
        // held in the field.
        popupWindow = PopupWindow(popupView, popupWidth, anchorView.height, true)
        
        // The isPinned value captured here picks the icon and decides the toggle. A pinned memo
        // becomes unpinned with pinnedTime cleared; an unpinned one is pinned and stamped with the
        // current time.
        item.dbMemoData?.isPinned!!.let { isPinned ->
            val pinDialog = popupView.findViewById<ImageView>(R.id.pin_dialog)
            if (isPinned) {
                pinDialog.setBackgroundResource(R.drawable.icon_unpin)
            } else {
                pinDialog.setBackgroundResource(R.drawable.icon_pin)
            }
            pinDialog.setOnClickListener {
                repository.viewModelScope.launch {
                    item.dbMemoData!!.id.let { itemId ->
                        val memoData = repository.getMemoData(itemId) ?: return@launch
                        memoData.isPinned = !isPinned
                        memoData.pinnedTime = if (isPinned) null else SyncDeviceHelper.currentTime(activity)
                        memoData.updatedTime = SyncDeviceHelper.currentTime(activity)

                        val eventName = if (item.dbMemoData!!.isTodoType) {
                            "todo"
                        } else {
                            "text"
                        }
                        analyticsLogger(EventNames.pinMemo(), Bundle().apply {
                            putString("type", eventName)
                        })
                        
                        // The memo is saved before the host is notified, the popup dismissed and
                        // the widgets reset, so the host reloads the new pin state.
                        repository.updateMemo(activity, memoData)
                        onDataChanged()
                        popupWindow?.dismiss()
                        refreshMemoList()
                    }
                }
            }
        }
        
        popupView.findViewById<ImageView>(R.id.menu_dialog).setOnClickListener {
            // In search mode the menu button asks for confirmation and then moves the memo to
            // trash. Elsewhere it hands the id to onIdSelected and closes the popup. A missing
            // memo maps to id 0 in both branches.
            if (isSearchMode) {
                DialogHelper.prepare(MaterialDialog.Builder(activity))
                    .title(R.string.delete_memo_title)
                    .content(R.string.dialog_delete_memo)
                    .negativeText(R.string.cancel)
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                            (item.dbMemoData?.id ?: 0).let { itemId ->
                                analyticsLogger(EventNames.deleteMemo(), item.getDefaultTypeBundle())

                                repository.viewModelScope.launch {
                                    // The notification for the same id is stopped after the memo
                                    // is trashed, so no notification is left for a deleted memo.
                                    repository.deleteMemoToTrash(itemId)
                                    notificationManager.stopNotification(itemId)
                                    onDataChanged()
                                    Toast.makeText(
                                        activity.getApplicationContext(),
                                        activity.resources.getString(R.string.memo_deleted_message),
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    popupWindow?.dismiss()
                                    refreshMemoList()
                                }
                            }
                        }
                    }).show()
            } else {
                onIdSelected(item.dbMemoData?.id ?: 0)
                popupWindow?.dismiss()
            }
        }

        // The holder is read once, and that same holder is used later by the dismiss listener to
        // undo the touch blocking.
        val viewHolder = viewHolderProvider()
        // Swallow touches on these views while the popup is shown
        viewHolder.memoList?.setOnTouchListener { _, _ -> true }
        viewHolder.searchList?.setOnTouchListener { _, _ -> true }

        popupWindow?.apply {
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(null)
            // A y-offset of minus the anchor's height places the popup over the row instead of
            // below it.
            showAsDropDown(anchorView, 0, -anchorView.height, Gravity.CENTER_HORIZONTAL)
        }

        // Clearing the field lets onItemClick accept taps again; speedDial is re-enabled and the
        // touch blockers are removed.
        popupWindow?.setOnDismissListener {
            popupWindow = null
            viewHolder.speedDial.isEnabled = true
            
            viewHolder.memoList?.setOnTouchListener(null)
            viewHolder.searchList?.setOnTouchListener(null)
        }
    }

    /**
     * Widgets are reset only for premium accounts, and applicationProvider must then return
     * non-null. For other accounts this does nothing.
     */
    fun refreshMemoList() {
        if (settings.isPremiumAccount()) {
            repository.resetWidgets(applicationProvider()!!)
        }
    }

    /**
     * In search mode the position indexes the groups list; otherwise it indexes the sections list,
     * and that section must carry grounpData. The provider must return non-null and the position
     * must be in range, or this throws.
     */
    fun getGroupData(position: Int, isSearchMode: Boolean): DbMemoGroupData {
        return if (isSearchMode) {
            groupsProvider()!![position]
        } else {
            sectionsProvider()!![position].grounpData!!
        }
    }

    override fun openNewMemo(from: String?, isTodoMode: Boolean) {
        Intent(activity, MemoConfigureWidgetActivity::class.java).apply {
            putExtra("from", from)
            putExtra("type", MemoLayoutConfig.memoWidgetType())
            colorItemProvider()?.let { colorItem ->
                putExtra("groupColorId", colorItem.id)
            }
            putExtra("isTodoMode", isTodoMode)
            activity.startActivityForResult(this, 10002)
        }
        
        val eventName = if (isTodoMode) {
            "todo"
        } else {
            "text"
        }

        analyticsLogger(EventNames.newMemo(), Bundle().apply {
            putString("type", eventName)
        })
    }

    /**
     * The group item is loaded by id inside the coroutine; if none exists, nothing is opened.
     */
    fun editMemoItemId(memoItemId: Int, from: String?) {
        repository.viewModelScope.launch {
            repository.getMemoGroupItem(memoItemId)?.let { item ->
                startConfigureActivity(item, from)
            }
        }
    }
}
