package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alvefen.memowidget.MemoConfigureWidgetActivity
import com.alvefen.memowidget.adapter.MemoTodoSeparateCompleteListAdapter
import com.alvefen.memowidget.core.data.BottomSheetListItem
import com.alvefen.memowidget.core.data.CursorPosition
import com.alvefen.memowidget.core.data.CursorPosition.TYPE
import com.alvefen.memowidget.core.data.MemoTodoDisplayItem
import com.alvefen.memowidget.core.db.MemoTodoItem
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemDragListener

/**
 * Binding, adapter and cursor controller arrive as providers rather than as instances, so each
 * access below reads whatever the host returns at that moment.
 */
class MemoTodoController(
    private val activity: MemoConfigureWidgetActivity,
    private val memoViewModel: MemoConfigureViewModel,
    private val bindingProvider: () -> ConfigureBinding,
    private val adapterProvider: () -> MemoTodoSeparateCompleteListAdapter?,
    private val cursorProvider: () -> CursorController,
    private val onContentChangedCallback: () -> Unit,
    private val onToggle: (Boolean, Boolean) -> Unit,
    private val textProvider: () -> String,
    private val onListUpdated: () -> Unit,
    private val onEvent: (event: String, params: Bundle) -> Unit
) {
    companion object {
        /**
         * Delay before the newly added row's editor is looked up and focused, so the lookup runs
         * after the inserted row has had a chance to bind.
         */
        private const val POST_DELAY_MS = 100L
    }

    /**
     * Each of these getters calls its provider on every access and caches nothing; a null adapter
     * makes every requireAdapter?.call below a no-op.
     */
    private val requireBinding: ConfigureBinding get() = bindingProvider.invoke()
    private val requireAdapter: MemoTodoSeparateCompleteListAdapter? get() = adapterProvider.invoke()
    private val requireCursorController: CursorController get() = cursorProvider.invoke()

    /**
     * Inserts a blank unchecked row just after the last 1001 row. Example: with rows [A(1001),
     * B(1001), 1003, 1004, C(1002)], lastIndex is 1, the row goes to index 2, and its order is 3,
     * the count of 1001/1002 rows taken before the insert. If no 1001 row exists, indexOfLast
     * gives -1 and the row goes to index 0.
     */
    fun addNewTodo() {
        flushPending()
        // 마지막 1001 항목 바로 뒤에 빈 항목 추가, order는 1001/1002 항목 개수
        val lastIndex = memoViewModel.currentMemo().todoItems()?.indexOfLast {
            it.itemType == 1001
        } ?: 0
        val item = MemoTodoDisplayItem(false, "").apply {
            order = memoViewModel.currentMemo().todoItems()?.filter {
                it.itemType == 1001 || it.itemType == 1002
            }?.size?.toLong()
        }
        memoViewModel.currentMemo().todoItems()?.add(lastIndex + 1, item)
        requireAdapter?.onRowsInserted(lastIndex + 1, 1)
        // Runs later on the main thread; if the adapter has no current edit text, nothing is
        // focused and no keyboard is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            requireAdapter?.getCurrentEditText()?.apply {
                requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }, POST_DELAY_MS)
        updateCursor(CursorPosition(TYPE.TODO, 0, lastIndex + 1))
    }

    fun populateList(todos: List<MemoTodoItem>, expanded: Boolean) {
        memoViewModel.currentMemo().todoItems().clear()
        val displayList = todos.mapIndexed { index, memoTodoItem ->
            MemoTodoDisplayItem(memoTodoItem.completed, memoTodoItem.body, index.toLong())
        }
        displayList.filter { !it.completed }.forEach { memoViewModel.currentMemo().todoItems()?.add(it) }
        // 미완료 항목 뒤 구분 항목(1003), 완료 항목 앞 구분 항목(1004)
        memoViewModel.currentMemo().todoItems()?.add(
            MemoTodoDisplayItem(false, "", itemTypeFooterOrDivider = 1003)
        )
        memoViewModel.currentMemo().todoItems()?.add(
            MemoTodoDisplayItem(false, "", itemTypeFooterOrDivider = 1004)
        )
        displayList.filter { it.completed }.forEach { memoViewModel.currentMemo().todoItems()?.add(it) }
        requireBinding.todoRecyclerView.visibility = View.VISIBLE
        requireBinding.contentEdit.visibility = View.GONE
        requireBinding.scrollView.setFillViewport(false)
        requireAdapter?.setExpanded(expanded)
        // A full refresh, because every row may have changed.
        requireAdapter?.notifyDataSetChanged()
    }

    /**
     * text edit 모드와 check list mode 상호 변경
     */
    fun toggleMode() {
        if (!memoViewModel.currentMemo().isTodoMode()) {
            loadFromText()
        } else {
            requireBinding.contentEdit.setText(memoViewModel.getTodoText(false))
        }
        memoViewModel.currentMemo().setTodoMode(!memoViewModel.currentMemo().isTodoMode())
        onListUpdated.invoke()
    }

    /**
     * 텍스트를 줄 단위로 나누어 check list data를 쓰는 함수
     */
    fun loadFromText(): List<MemoTodoItem> {
        // Splits on line breaks. Only zero-length lines are skipped, so a line of spaces trims to
        // a blank row.
        val savedMessage = textProvider.invoke().lines()
        memoViewModel.currentMemo().todoItems()?.clear()
        val todoStore = ArrayList<MemoTodoItem>()

        for (todo in savedMessage) {
            if (TextUtils.isEmpty(todo).not()) {
                todoStore.add(MemoTodoItem(false, todo.trim()))
            }
        }
        // With no usable lines, one blank row is added so the checklist is never built empty.
        if (todoStore.size == 0) {
            todoStore.add(MemoTodoItem(false, ""))
        }
        // Every row comes back unchecked, so they all land above the dividers.
        populateList(todoStore, memoViewModel.currentMemo().isCompletedExpanded())
        memoViewModel.resetTextStyle()
        return todoStore
    }

    val childClickListener: OnItemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->
            var pos = position
            val id = view.id
            // After removing the row, focus moves to the end of the row now at the same index. If
            // the removed row was last, focus steps back one. Example: with 3 rows, deleting pos 2
            // leaves size 2, so pos becomes 1 and the offset is the length of row 1's body. If the
            // list becomes empty, pos becomes -1 and the offset is 0.
            if (id == ViewIds.deleteButton) {
                flushPending()

                memoViewModel.currentMemo().todoItems()?.removeAt(pos)

                if (memoViewModel.currentMemo().todoItems()?.size!! - 1 < pos) pos--

                val offset =
                    if (memoViewModel.currentMemo().todoItems()!!.size > pos && memoViewModel.currentMemo().todoItems()!!.size > 0) memoViewModel.currentMemo().todoItems()!![pos].body.length else 0
                requireAdapter?.setFocusPosition(pos, offset)
                val cursorPosition = CursorPosition(TYPE.TODO, offset, pos)
                updateCursor(cursorPosition)
            } else if (id == ViewIds.addTodoButton) {
                addNewTodo()
            }
        }

    val dragListener: OnItemDragListener = object : OnItemDragListener {
        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder?,
            from: Int,
            target: RecyclerView.ViewHolder?,
            to: Int
        ) {}

        // Commits edits, clears editing and hides the keyboard before the row moves, then plays
        // the drag-start effect.
        override fun onItemDragStart(holder: RecyclerView.ViewHolder?, pos: Int) {
            AppLogger.log(":::onItemDragStart$pos")
            flushPending()
            requireAdapter?.clearEditing()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireBinding.todoRecyclerView.windowToken, 0)
            holder?.itemView?.let { ViewHaptics.applyDragStartEffect(it) }
        }

        override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {
            AppLogger.log(":::onItemDragEnd$pos")
            holder?.itemView?.let { ViewHaptics.applyDragEndEffect(it) }
            // Rewrites order to the current index for every non-completed row, which includes the
            // divider rows. Completed rows keep their old order.
            memoViewModel.currentMemo().todoItems()?.forEachIndexed { index, memoTodoDisplayitem ->
                AppLogger.log("::::todo = $index, ${memoTodoDisplayitem.body}")
                if (!memoTodoDisplayitem.completed) {
                    memoTodoDisplayitem.order = index.toLong()
                }
            }
            updateCursor(CursorPosition(TYPE.TODO, 0, pos))
        }
    }

    /**
     * Joins the current row's text onto the previous row and removes the current row. Example:
     * previous "abc" and subMessage "de" give "abcde", with the cursor at offset 3, the old
     * length. Position 0 has no previous row, so nothing happens.
     */
    fun mergeTextIntoPrevious(position: Int, subMessage: String?) {
        if (position > 0) {
            flushPending()

            val index = memoViewModel.currentMemo().todoItems()?.get(position - 1)?.body?.length

            memoViewModel.currentMemo().todoItems()?.get(position - 1)?.body = StringBuilder()
                .append(memoViewModel.currentMemo().todoItems()?.get(position - 1)?.body)
                .append(subMessage).toString()

            memoViewModel.currentMemo().todoItems()?.removeAt(position)

            // The rows are already merged at this point; a failure while focusing or moving the
            // cursor is only logged.
            try {
                requireAdapter?.postFocus(position - 1, index, requireBinding.contentLayout)
                val cursorPosition =
                    CursorPosition(TYPE.TODO, index ?: 0, position - 1)
                updateCursor(cursorPosition)
            } catch (e: Exception) {
                DiagnosticLog.logException(e)
            }
        }
    }

    /**
     * Handles the three sheet entries built in onMoreClick, with ids 0, 1 and 2. isExpanded is the
     * adapter state captured when the sheet opened.
     */
    class BottomSheetActionListener(
        private val isExpanded: Boolean?,
        private val controller: MemoTodoController
    ) : OnListItemClickListener {
        companion object {
            fun ignoreResult(dialog: MaterialDialog, action: DialogAction) {}

            private fun isCompleted(item: MemoTodoDisplayItem): Boolean {
                return item.completed
            }

            fun clearCompleted(
                controller: MemoTodoController,
                materialDialog: MaterialDialog,
                dialogAction: DialogAction
            ) {
                // Drops every completed row, then does a full refresh, resets the cursor to the
                // first row and reports the event.
                controller.flushPending()
                controller.memoViewModel.currentMemo().todoItems().removeAll { isCompleted(it) }

                controller.requireAdapter?.notifyDataSetChanged()
                controller.updateCursor()
                controller.onEvent.invoke(AnalyticsEvents.EventNames.deleteCompleted, controller.memoViewModel.analyticsParams())
            }
        }

        override fun onListItemClick(previousIndex: Int, adapterPosition: Int, title: String) {
            when (previousIndex) {
                // Only an explicit false expands the section; a null state, with no adapter, falls
                // to the collapse branch.
                0 -> if (isExpanded == false) {
                        controller.memoViewModel.currentMemo().setCompletedExpanded(true)
                        controller.requireAdapter?.showCompleted()
                        controller.onEvent.invoke(AnalyticsEvents.EventNames.expandCompleted, controller.memoViewModel.analyticsParams())
                    } else {
                        controller.memoViewModel.currentMemo().setCompletedExpanded(false)
                        controller.requireAdapter?.hideCompleted()
                        controller.onEvent.invoke(AnalyticsEvents.EventNames.collapseCompleted, controller.memoViewModel.analyticsParams())
                    }
                1 -> {
                    controller.flushPending()
                    // Copies the completed rows as unchecked rows that keep their body and order.
                    // It then removes the originals and inserts the copies before the 1003
                    // divider, at the end of the unchecked section.
                    val checkedList = controller.memoViewModel.currentMemo().todoItems()
                        .filter { it.completed }
                        .toMutableList()
                        .map { MemoTodoDisplayItem(false, it.body, it.order) }
                    controller.memoViewModel.currentMemo().todoItems().removeAll { isCompleted(it) }

                    var uncheckedHandleIndex = -1
                    var index = 0
                    for (item in controller.memoViewModel.currentMemo().todoItems()) {
                        if (item.itemType == 1003) {
                            uncheckedHandleIndex = index
                            break
                        }
                        index++
                    }
                    if (uncheckedHandleIndex >= 0) {
                        controller.memoViewModel.currentMemo().todoItems().addAll(uncheckedHandleIndex, checkedList)
                    }
                    controller.requireAdapter?.notifyDataSetChanged()
                    controller.updateCursor()
                    controller.onEvent.invoke(AnalyticsEvents.EventNames.uncheckCompleted, controller.memoViewModel.analyticsParams())
                }
                // Asks for confirmation first; only the positive button clears the completed rows.
                2 -> DialogHelper.applyStyle(MaterialDialog.Builder(controller.activity))
                    .title(R.string.dialog_memo_delete_all).positiveText(R.string.yes)
                    .negativeText(R.string.no).onPositive { dialog, dialogAction ->
                        clearCompleted(controller, dialog, dialogAction)
                    }.onNegative { dialog, dialogAction ->
                        ignoreResult(dialog, dialogAction)
                    }.show()
            }
        }
    }

    val actionListener: TodoListener = object : TodoListener {
        override fun onMoreClick() {
            // The ids 0 to 2 given here select the branch in
            // BottomSheetActionListener.onListItemClick. The first label offers expand only when
            // the adapter reports false.
            val isExpanded = requireAdapter?.isExpanded()
            val list = mutableListOf<BottomSheetListItem>()
            list.add(
                BottomSheetListItem(
                    0, if (isExpanded == false)
                        activity.getString(R.string.memo_header_button_action_expand)
                    else
                        activity.getString(R.string.memo_header_button_action_collapse)
                )
            )
            list.add(
                BottomSheetListItem(
                    1, activity.getString(R.string.memo_header_button_action_uncheck_all)
                )
            )
            list.add(
                BottomSheetListItem(
                    2, activity.getString(R.string.memo_header_button_action_delete_check_list)
                )
            )
            BottomSheetListDialog(activity, list, BottomSheetActionListener(isExpanded, this@MemoTodoController)).show()
        }

        override fun onInsertLines(pos: Int, list: List<String>?, isChecked: Boolean) {
            list?.let {
                insertLines(pos, it, isChecked)
            }
        }

        // Same toggle as sheet entry 0, but it reads the adapter directly; with a null adapter it
        // collapses.
        override fun onToggleCompleted() {
            if (requireAdapter?.isExpanded() == false) {
                memoViewModel.currentMemo().setCompletedExpanded(true)
                onEvent.invoke(AnalyticsEvents.EventNames.expandCompleted, memoViewModel.analyticsParams())
                requireAdapter?.showCompleted()
            } else {
                memoViewModel.currentMemo().setCompletedExpanded(false)
                onEvent.invoke(AnalyticsEvents.EventNames.collapseCompleted, memoViewModel.analyticsParams())
                requireAdapter?.hideCompleted()
            }
        }

        override fun onFocusRequest() {}

        override fun onCheckedChanged(previousIndex: Int, isChecked: Boolean) {
            // Posted to the RecyclerView, so the move runs after the current callback returns.
            requireBinding.todoRecyclerView.post {
                moveItem(previousIndex, isChecked)
            }
        }

        // Reorders the checked/unchecked state change and skips the move if the activity is
        // finishing by the time the posted task runs.
        private fun moveItem(previousIndex: Int, isChecked: Boolean) {
            if (activity.isFinishing) return

            val item = memoViewModel.currentMemo().todoItems()[previousIndex]
            memoViewModel.currentMemo().todoItems().removeAt(previousIndex)

            // A checked row goes just below the 1004 divider, at the top of the checked section.
            // An unchecked row goes at the 1003 index, the end of the unchecked section. Example:
            // [a, b, 1003, 1004, c] with a checked becomes [b, 1003, 1004] after removal, 1004
            // sits at 2, and a goes to 3. A missing divider gives index 0 in either branch.
            val targetIndex = if (isChecked) {
                memoViewModel.currentMemo().todoItems().indexOfFirst {
                    it.itemType == 1004
                } + 1
            } else {
                memoViewModel.currentMemo().todoItems().indexOfFirst {
                    it.itemType == 1003
                }.coerceAtLeast(0)
            }

            memoViewModel.currentMemo().todoItems()?.add(targetIndex, item)
            requireAdapter?.notifyItemMoved(previousIndex, targetIndex)
            updateCursor(CursorPosition(TYPE.TODO, 0, targetIndex))
        }

        // Records where the cursor is before signalling the content change.
        override fun onTextChanged(subMessage: String, cursorPosition: CursorPosition) {
            requireCursorController.setCursorPosition(cursorPosition)
            onContentChangedCallback.invoke()
        }

        override fun onMergeWithPrevious(position: Int, subMessage: String?) {
            mergeTextIntoPrevious(position, subMessage)
        }
    }

    /**
     * Commits the cursor controller's edit before the view model applies pending edits. Callers
     * run this before changing rows, so in-progress text reaches the rows before indices shift.
     */
    fun flushPending() {
        requireCursorController.commitEditing()
        memoViewModel.applyPendingEdits()
    }

    /**
     * A null position falls back to offset 0 of the first row.
     */
    fun updateCursor(position: CursorPosition? = null) {
        requireCursorController.setCursorPosition(position ?: CursorPosition(TYPE.TODO, 0, 0))
    }

    fun reset(todos: List<MemoTodoItem>, expanded: Boolean) {
        requireAdapter?.clearEditing()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireBinding.todoRecyclerView.windowToken, 0)
        populateList(todos, expanded)
    }

    /**
     * Inserts the lines one after another from cursorIndex + 1, all with the same checked flag and
     * the same order value. Example: cursorIndex 2 and ["x", "y"] put x at 3 and y at 4, both with
     * order 3, and leave the cursor on row 4. An empty list inserts nothing and puts the cursor on
     * row 0.
     */
    fun insertLines(
        cursorIndex: Int, list: List<String>, isChecked: Boolean
    ) {
        flushPending()
        val lastIndex = cursorIndex + 1
        val iter = list.iterator()
        var listIndex = 0
        var lastInsertedIndex = 0
        var curr: String?
        while (iter.hasNext()) {
            curr = iter.next()
            listIndex++
            val item = MemoTodoDisplayItem(isChecked, curr)
            item.order = lastIndex.toLong()
            memoViewModel.currentMemo().todoItems()?.add(lastIndex + (listIndex - 1), item)
            DebugLog.debug("TAG", "::appendString" + item.body)
            lastInsertedIndex = lastIndex + (listIndex - 1)
        }
        requireAdapter?.onRowsInserted(lastIndex, list.size)
        updateCursor(CursorPosition(TYPE.TODO, 0, lastInsertedIndex))
    }
}
