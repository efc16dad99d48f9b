package com.alvefen.memowidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.alvefen.memowidget.adapter.MemoTodoSeparateCompleteListAdapter
import com.alvefen.memowidget.core.activities.DatabindingBaseActivity
import com.alvefen.memowidget.core.data.CursorPosition
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoWidgetData
import com.alvefen.memowidget.core.db.DbNotificationData
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.core.db.MemoTodoItem
import com.alvefen.memowidget.core.firestore.SyncFileItem
import com.alvefen.memowidget.core.firestore.UserLoginDevice
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.notification.MemoNotificationManager
import com.alvefen.memowidget.notification.NotificationSettingActivity
import com.alvefen.memowidget.widget.WidgetConfigureDialog
import com.google.gson.reflect.TypeToken
import com.zhihu.matisse.Matisse
import constants.RequestCodes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.thedaybefore.memowidget.core.data.MemoEditData
import unnamed.ActivityConfigureWidgetBinding
import unnamed.AppConfig
import unnamed.ConfigureEntryPoint
import unnamed.ConfigureImageDelegate
import unnamed.CursorController
import unnamed.DialogHelper
import unnamed.FileResolver
import unnamed.JsonProvider
import unnamed.LayoutRes
import unnamed.MemoConfigureViewModel
import unnamed.MemoEditType
import unnamed.MemoLayoutConfig
import unnamed.MemoTodoController
import unnamed.ReviewHelper
import unnamed.ScheduledTask
import unnamed.SessionManager
import unnamed.StorageManager
import unnamed.ViewIds
import unnamed.ViewModelInterface

/**
 * The memo editor: a text memo or a check list, new or stored, of the app alone or shown by a home
 * screen widget. It is opened from the app's lists, by a tap on a widget, and by the launcher when
 * a widget is placed (then it answers RESULT_OK with the widget's id once the memo is saved, and
 * the per-size screens MemoConfigure, MemoConfigure2x1 ... set the widget size first).
 *
 * The editor state lives in MemoConfigureViewModel; ConfigureSaveDelegate writes it to the
 * database on back, on pause and a moment after each edit. Snapshots of the text feed undo and
 * redo. A bind (loading a memo into the editors) runs under a BindToken: a newer bind, or another
 * memo bound meanwhile, makes the older one stop before it touches the screen, and saves wait while
 * a bind holds the editing lock.
 */
@AndroidEntryPoint
open class MemoConfigureWidgetActivity : Hilt_MemoConfigureWidgetActivity(), ViewModelInterface {

    @Inject
    lateinit var roomDataManager: RoomDataManager

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var storageManager: StorageManager

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var memoNotificationManager: MemoNotificationManager

    internal val memoViewModel: MemoConfigureViewModel by viewModels()

    private lateinit var binding: ActivityConfigureWidgetBinding
    private lateinit var saveDelegate: ConfigureSaveDelegate
    private lateinit var imageDelegate: ConfigureImageDelegate
    private lateinit var todoController: MemoTodoController
    private var todoAdapter: MemoTodoSeparateCompleteListAdapter? = null
    private var widgetConfigureDialog: WidgetConfigureDialog? = null

    /** The size of the widget being configured; the per-size screens set it before onCreate. */
    var widgetSize: Int = RequestCodes.DEFAULT

    private var entryPoint = ConfigureEntryPoint.APP_WIDGET_PIN_EDIT

    // Each bind started from an intent gets the next generation; older tokens stop being valid.
    private var bindGeneration = 0L
    private var editingLockToken: BindToken? = null

    // While the editors are filled by a bind, undo or redo, their text watchers record nothing.
    private var isApplyingEdit = false
    private var cursorPosition = CursorPosition(CursorPosition.TYPE.TEXT, 0, 0)

    /**
     * Which bind a piece of work belongs to: the generation current when it started, and the memo
     * and widget the editor showed then.
     */
    data class BindToken(val generation: Long, val memoId: Int, val appWidgetId: Int)

    private val cursorController = object : CursorController {
        override fun setCursorPosition(cursorPosition: CursorPosition) {
            this@MemoConfigureWidgetActivity.cursorPosition = cursorPosition
        }

        override fun commitEditing() {
            memoViewModel.trimRedoHistory()
            pushUndoSnapshot()
        }
    }

    override fun onSetContentViewAndDataBinding() {
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_configure_widget)
    }

    override fun onBindLayout() {
        setToolbar(0, true, false)

        saveDelegate = ConfigureSaveDelegate(
            this,
            memoViewModel,
            roomDataManager,
            memoNotificationManager,
            { binding },
            { todoAdapter },
            { entryPoint },
            { memoViewModel.state.isTodoItem },
            { isLoading -> if (isLoading) showIntermediateProgressDialog() else hideProgressLoading() },
            { widgetSize },
            ReviewHelper(this),
            { eventName, params -> trackingAction(eventName, params) }
        )
        // Each thumbnail added counts as an edit, so a picked image is saved a moment later.
        imageDelegate = ConfigureImageDelegate(this, memoViewModel, storageManager, { binding }, { onMemoEdited() }) { eventName, params -> trackingAction(eventName, params) }
        todoController = MemoTodoController(
            this,
            memoViewModel,
            { binding },
            { todoAdapter },
            { cursorController },
            { onMemoEdited() },
            { _, _ -> updateEditorMode() },
            { binding.contentEdit.text.toString() },
            { updateEditorMode() },
            { eventName, params -> trackingAction(eventName, params) }
        )

        // The drag helper is attached before the adapter is set, so the adapter hands it the list.
        todoAdapter = MemoTodoSeparateCompleteListAdapter(
            memoViewModel.currentMemo().todoItems(),
            todoController.actionListener,
            memoViewModel,
            binding.contentEdit
        ).also { adapter ->
            adapter.attachTouchHelper(adapter)
            adapter.touchHelper.setDragEnabled(true)
            adapter.touchHelper.setDragOnLongPressEnabled(false)
            adapter.touchHelper.setToggleViewId(ViewIds.uncompletedOnlyView)
            adapter.touchHelper.setOnItemDragListener(todoController.dragListener)
            adapter.addChildClickViewIds(ViewIds.deleteButton, ViewIds.addTodoButton)
            adapter.setOnItemChildClickListener(todoController.childClickListener)
        }
        binding.todoRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.todoRecyclerView.adapter = todoAdapter

        binding.titleEdit.addTextChangedListener(EditorTextWatcher(CursorPosition.TYPE.TITLE))
        binding.contentEdit.addTextChangedListener(EditorTextWatcher(CursorPosition.TYPE.TEXT))
    }

    override fun onBindData() {
        readIntentState(intent)
        memoViewModel.initialize(this)
        (application as? MemoWidgetApplication)?.let { memoViewModel.registerDeviceListener(it) }
        trackingScreen("memoConfigure")
        startBind()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A tap on another widget reuses this screen: the memo shown so far is saved first.
        memoViewModel.callback?.cancel()
        lifecycleScope.launch {
            saveDelegate.doSaveMemoDataAndWidgetDataSuspend(false, false)
            setIntent(intent)
            resetMemoStateDefault()
            readIntentState(intent)
            startBind()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isFinishing) {
            saveDelegate.doSaveMemoDataAndWidgetData(false, false)
        }
    }

    override fun onDestroy() {
        memoViewModel.callback?.cancel()
        todoAdapter?.release()
        (application as? MemoWidgetApplication)?.let { memoViewModel.clearDeviceListener(it) }
        super.onDestroy()
    }

    override fun handleBackPressed() {
        memoViewModel.callback?.cancel()
        saveDelegate.doSaveMemoDataAndWidgetData(true, false)
    }

    private fun startBind() {
        bindGeneration++
        // The launcher configuring a new widget may pick one of the stored memos for it first.
        if (entryPoint == ConfigureEntryPoint.WIDGET_HOST_CONFIGURE && memoViewModel.state.memoId <= 0) {
            lifecycleScope.launch {
                if (roomDataManager.getMemoList().isNotEmpty()) {
                    startActivityForResult(Intent(this@MemoConfigureWidgetActivity, MemoSelectFromWidgetActivity::class.java), REQUEST_SELECT_MEMO)
                }
            }
        }
        lifecycleScope.launch {
            bindBundleDataSuspend(this@MemoConfigureWidgetActivity, isLoadData = true, bindToken = currentBindToken())
        }
    }

    /**
     * Reads who opened the editor and for what: the widget (the launcher's EXTRA_APPWIDGET_ID or a
     * widget tap's "widgetId"), the memo ("id", else "index"), a new check list ("isTodoMode"), the
     * group of a new memo ("groupColorId") and the widget size ("size").
     */
    private fun readIntentState(intent: Intent) {
        val state = memoViewModel.state
        val hostWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val tappedWidgetId = intent.getIntExtra("widgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
        entryPoint = when {
            intent.action == AppWidgetManager.ACTION_APPWIDGET_CONFIGURE ||
                hostWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID -> ConfigureEntryPoint.WIDGET_HOST_CONFIGURE
            tappedWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID -> ConfigureEntryPoint.WIDGET_HOME_EDIT
            else -> ConfigureEntryPoint.APP_WIDGET_PIN_EDIT
        }
        state.appWidgetId =
            if (entryPoint == ConfigureEntryPoint.WIDGET_HOST_CONFIGURE) hostWidgetId else tappedWidgetId
        state.widgetType = if (state.appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            MemoEditType.APP_PIN_WIDGET
        } else {
            intent.getIntExtra("type", MemoLayoutConfig.memoWidgetType())
        }
        state.memoId = intent.getIntExtra("id", intent.getIntExtra("index", -1))
        state.isTodoItem = intent.getBooleanExtra("isTodoMode", false)
        state.groupColorId = intent.getStringExtra("groupColorId")
        state.widgetClickedPosition = intent.getIntExtra("focusPosition", 0)
        widgetSize = intent.getIntExtra("size", widgetSize)
        if (entryPoint == ConfigureEntryPoint.WIDGET_HOST_CONFIGURE) {
            // Until a memo is saved for it, leaving the screen cancels placing the widget.
            setResult(Activity.RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, hostWidgetId))
        }
    }

    // ---- binding a memo into the editors ----

    fun currentBindToken(appWidgetId: Int = memoViewModel.state.appWidgetId): BindToken =
        BindToken(bindGeneration, memoViewModel.state.memoId, appWidgetId)

    fun isTokenValidOf(bindToken: BindToken): Boolean =
        !isFinishing && bindToken.generation == bindGeneration &&
            bindToken.memoId == memoViewModel.state.memoId &&
            bindToken.appWidgetId == memoViewModel.state.appWidgetId

    /** While a bind holds the lock, saves stop before they write (see ConfigureSaveDelegate). */
    fun applyEditingLock(bindToken: BindToken) {
        editingLockToken = bindToken
        memoViewModel.state.isBindingMemo = true
    }

    /** Only the bind holding the lock frees it; a stale one leaves the newer bind's lock alone. */
    fun clearEditingLockIfValid(bindToken: BindToken) {
        if (editingLockToken == bindToken) {
            editingLockToken = null
            memoViewModel.state.isBindingMemo = false
        }
    }

    /**
     * Back to an empty new memo, keeping the widget being edited and the entry point. The check
     * list is cleared in place, since the adapter holds that list.
     */
    fun resetMemoStateDefault() {
        memoViewModel.callback?.cancel()
        memoViewModel.insertCoordinator.invalidate()
        todoAdapter?.clearEditing()
        val state = memoViewModel.state
        state.memoId = -1
        state.syncId = null
        state.savedDbMemoWidgetData = null
        state.isMemoChanged = false
        state.isTodoItem = false
        state.notificationData = DbNotificationData()
        state.editMode = newMemoEditMode()
        state.groupColorId = null
        state.editGroupColor = null
        state.localImageFile = null
        state.memoFiles = null
        state.todoDisplayItemList.clear()
        state.isShowCompletedTodo = true
        state.isTrashMode = false
        state.isConflictMode = false
        state.editorBoundMemoId = -1
        state.editorBoundAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
        binding.imageContainer.removeAllViews()
    }

    private fun newMemoEditMode(): Int =
        if (memoViewModel.state.widgetType == MemoEditType.APP_PIN_WIDGET) MemoEditType.APP_PIN_WIDGET_NEW
        else MemoEditType.APP_WIDGET_NEW

    private fun storedMemoEditMode(): Int =
        if (memoViewModel.state.widgetType == MemoEditType.APP_PIN_WIDGET) MemoEditType.APP_PIN_WIDGET_EDIT
        else MemoEditType.APP_WIDGET_EDIT

    /** An empty editor for a new memo, in the group it was opened with (else the default one). */
    internal fun bindNewMemo(storedWidgetData: DbWidgetData?) {
        val state = memoViewModel.state
        state.editMode = newMemoEditMode()
        state.savedDbMemoWidgetData = null
        state.editGroupColor = memoViewModel.findGroupColorItem(state.groupColorId ?: DEFAULT_GROUP_COLOR_ID)
        if (state.widgetType == MemoEditType.APP_PIN_WIDGET) {
            val defaults = state.widgetDefaultPreference
            state.editWidgetData = storedWidgetData
                ?: defaults.defaultWidgetData?.takeIf { defaults.isCheckDefaultPreference }
                ?: DbWidgetData()
        }
        isApplyingEdit = true
        binding.titleEdit.setText("")
        binding.contentEdit.setText("")
        if (state.isTodoItem) {
            todoController.reset(listOf(MemoTodoItem(false, "")), true)
        }
        isApplyingEdit = false
        updateEditorMode()
        state.editorBoundMemoId = -1
        state.editorBoundAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
        startUndoHistory()
    }

    /**
     * Fills the editors from a stored memo. Returns false, leaving the screen alone, when the
     * token went stale while the memo's widget and group were read.
     */
    suspend fun bindMemoDataAsync(memo: DbMemoData, bindToken: BindToken): Boolean {
        val stored = memoViewModel.loadMemoWidgetData(memo.id)
        val group = if (memo.groupId > 0) roomDataManager.getGroupItem(memo.groupId.toInt()) else null
        if (!isTokenValidOf(bindToken)) {
            return false
        }
        val state = memoViewModel.state
        state.savedDbMemoWidgetData = stored?.takeIf { it.dbMemoData != null } ?: DbMemoWidgetData().apply { dbMemoData = memo }
        state.syncId = memo.syncId
        state.isTodoItem = memo.isTodoType
        state.isShowCompletedTodo = memo.isShowCompletedTodo
        state.isShowFirstscreen = memo.isShowFirstScreen
        // A copy, so a change in the editor still differs from the memo as loaded.
        state.notificationData = DbNotificationData().apply {
            isShowNotification = memo.notificationData.isShowNotification
            isPriorityHigh = memo.notificationData.isPriorityHigh
            iconShowType = memo.notificationData.iconShowType
        }
        state.groupColorId = group?.groupColorId
        state.editGroupColor = memoViewModel.findGroupColorItem(group?.groupColorId ?: DEFAULT_GROUP_COLOR_ID)
        state.localImageFile = memo.imagePath
        state.memoFiles = memo.filesJson?.let { json ->
            JsonProvider.gson().fromJson<MutableList<SyncFileItem>>(json, object : TypeToken<MutableList<SyncFileItem>>() {}.type)
        }
        // The memo's images as thumbnails: the local one (a name under the files folder) first, then the stored files.
        binding.imageContainer.removeAllViews()
        state.localImageFile?.takeIf { it.isNotEmpty() }?.let { imageDelegate.addImageView(imagePath = FileResolver.resolveFile(this, it)?.absolutePath) }
        state.memoFiles?.forEach { imageDelegate.addImageView(storagePath = it.filePath) }
        state.isTrashMode = memo.deleteType == DbMemoData.DeleteType.DELETE_TO_TRASH
        state.isConflictMode = memo.deleteType == DbMemoData.DeleteType.DELETE_TO_CONFLICT
        state.isMemoChanged = false

        isApplyingEdit = true
        binding.titleEdit.setText(memo.memoTitle)
        if (state.isTodoItem) {
            todoController.reset(memo.getMemoTodoItems(), memo.isShowCompletedTodo)
            // A tap on a row of the widget's list opens the editor on that row.
            if (entryPoint == ConfigureEntryPoint.WIDGET_HOME_EDIT) {
                todoAdapter?.setFocusPosition(state.widgetClickedPosition, null)
            }
        } else {
            binding.contentEdit.setText(memo.memoContent)
        }
        isApplyingEdit = false
        updateEditorMode()

        state.editorBoundMemoId = memo.id
        state.editorBoundAppWidgetId =
            if (state.widgetType == MemoEditType.APP_PIN_WIDGET) state.appWidgetId else AppWidgetManager.INVALID_APPWIDGET_ID
        startUndoHistory()
        return true
    }

    /** Shows the content editor or the check list, as the memo is. */
    private fun updateEditorMode() {
        if (memoViewModel.state.isTodoItem) {
            binding.todoRecyclerView.visibility = View.VISIBLE
            binding.contentEdit.visibility = View.GONE
        } else {
            binding.todoRecyclerView.visibility = View.GONE
            binding.contentEdit.visibility = View.VISIBLE
            binding.scrollView.isFillViewport = true
        }
        todoAdapter?.notifyDataSetChanged()
        invalidateOptionsMenu()
    }

    // ---- edits, undo and redo ----

    private inner class EditorTextWatcher(private val type: CursorPosition.TYPE) : TextWatcher {
        private var typedText: CharSequence = ""

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            typedText = s.subSequence(start, start + count)
        }

        override fun afterTextChanged(s: Editable) {
            if (isApplyingEdit) return
            val editText = if (type == CursorPosition.TYPE.TITLE) binding.titleEdit else binding.contentEdit
            cursorPosition = CursorPosition(type, editText.selectionStart, 0)
            // A new edit after an undo drops the steps redo could have brought back.
            memoViewModel.trimRedoHistory()
            // A word or line just ended: it becomes a step of its own.
            if (memoViewModel.getUndoRedoManager().isPushedUndoStackCondition(typedText)) {
                pushUndoSnapshot()
            }
            memoViewModel.state.isMemoChanged = true
            onMemoEdited()
        }
    }

    /** Any edit saves a moment later, unless another edit comes first. */
    private fun onMemoEdited() {
        memoViewModel.callback?.cancel()
        memoViewModel.callback = ScheduledTask(lifecycleScope.launch {
            delay(getSaveDelay())
            if (!memoViewModel.getUndoRedoManager().hasNext()) {
                pushUndoSnapshot()
            }
            saveDelegate.doSaveMemoDataAndWidgetDataSuspend(false, false)
        })
        invalidateOptionsMenu()
    }

    /** Records the editors as they are now; an unchanged text adds nothing. */
    private fun pushUndoSnapshot() {
        val title = binding.titleEdit.text.toString()
        if (memoViewModel.state.isTodoItem) {
            memoViewModel.pushTodoEdit(cursorPosition, title, memoViewModel.collectTodoItems())
        } else {
            memoViewModel.pushTextEdit(cursorPosition, title, binding.contentEdit.text.toString())
        }
    }

    private fun startUndoHistory() {
        val undoRedoManager = memoViewModel.getUndoRedoManager()
        undoRedoManager.linkedList.clear()
        undoRedoManager.position = 0
        pushUndoSnapshot()
        invalidateOptionsMenu()
    }

    /** True when the editors differ from the newest step, which undo would go back to. */
    private fun hasUnrecordedEdit(): Boolean {
        val undoRedoManager = memoViewModel.getUndoRedoManager()
        val last = undoRedoManager.lastMemoData ?: return false
        if (undoRedoManager.hasNext()) return false
        val title = binding.titleEdit.text.toString()
        return if (memoViewModel.state.isTodoItem) {
            !memoViewModel.isSameText(last.title, title) || !memoViewModel.isSameTodoList(last.memoTodos, memoViewModel.collectTodoItems())
        } else {
            !memoViewModel.isSameText(last.title, title) || !memoViewModel.isSameText(last.memoText, binding.contentEdit.text.toString())
        }
    }

    fun undo() {
        // At the newest step the edit in progress is recorded first, so redo can bring it back.
        if (!memoViewModel.getUndoRedoManager().hasNext()) {
            pushUndoSnapshot()
        }
        memoViewModel.getPreviousEdit()?.let(::applyEditData)
    }

    fun redo() {
        memoViewModel.getNextEdit()?.let(::applyEditData)
    }

    private fun applyEditData(editData: MemoEditData) {
        val state = memoViewModel.state
        isApplyingEdit = true
        binding.titleEdit.setText(editData.title)
        val todos = editData.memoTodos
        if (todos != null) {
            state.isTodoItem = true
            todoController.reset(todos, state.isShowCompletedTodo)
        } else {
            state.isTodoItem = false
            binding.contentEdit.setText(editData.memoText)
        }
        val cursor = editData.cursorPosition
        when (cursor.type) {
            CursorPosition.TYPE.TITLE -> binding.titleEdit.setSelection(cursor.editTextSelection.coerceIn(0, binding.titleEdit.length()))
            CursorPosition.TYPE.TEXT -> binding.contentEdit.setSelection(cursor.editTextSelection.coerceIn(0, binding.contentEdit.length()))
            CursorPosition.TYPE.TODO -> todoAdapter?.setFocusPosition(cursor.listPosition ?: 0, cursor.editTextSelection)
        }
        cursorPosition = cursor
        isApplyingEdit = false
        updateEditorMode()
        state.isMemoChanged = true
        onMemoEdited()
    }

    // ---- menu ----

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_memo_configure, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val state = memoViewModel.state
        val undoRedoManager = memoViewModel.getUndoRedoManager()
        menu.findItem(R.id.menu_memo_undo)?.isEnabled = undoRedoManager.hasPrevious() || hasUnrecordedEdit()
        menu.findItem(R.id.menu_memo_redo)?.isEnabled = undoRedoManager.hasNext()
        menu.findItem(R.id.menu_memo_todo_mode)?.setTitle(
            if (state.isTodoItem) R.string.menu_memo_text_mode else R.string.menu_memo_todo_mode
        )
        menu.findItem(R.id.menu_memo_notification)?.isChecked = state.notificationData?.isShowNotification == true
        menu.findItem(R.id.menu_memo_notification_setting)?.isVisible = state.notificationData?.isShowNotification == true
        menu.findItem(R.id.menu_memo_delete)?.isVisible = state.editMode == storedMemoEditMode()
        menu.findItem(R.id.menu_memo_widget_style)?.isVisible = state.widgetType == MemoEditType.APP_PIN_WIDGET
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> handleBackPressed()
            R.id.menu_memo_undo -> undo()
            R.id.menu_memo_redo -> redo()
            R.id.menu_memo_todo_mode -> todoController.toggleMode()
            R.id.menu_memo_notification -> toggleNotification()
            R.id.menu_memo_notification_setting -> openNotificationSetting()
            R.id.menu_memo_group -> showGroupDialog()
            R.id.menu_memo_image -> memoViewModel.requestMediaPermission(this)
            R.id.menu_memo_share -> saveDelegate.shareFullText()
            R.id.menu_memo_widget_style -> showWidgetStyleDialog()
            R.id.menu_memo_delete -> saveDelegate.deleteItem()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun toggleNotification() {
        val notificationData = memoViewModel.state.notificationData ?: DbNotificationData()
        notificationData.isShowNotification = !notificationData.isShowNotification
        memoViewModel.state.notificationData = notificationData
        memoViewModel.state.isMemoChanged = true
        onMemoEdited()
    }

    /** The pinned notification's options (priority, icon); the result comes back in onActivityResult. */
    private fun openNotificationSetting() {
        val notificationData = memoViewModel.state.notificationData ?: DbNotificationData()
        val intent = Intent(this, NotificationSettingActivity::class.java)
            .putExtra(MemoNotificationManager.BUNDLE_IDX, memoViewModel.state.memoId)
            .putExtra(NotificationSettingActivity.BUNDLE_IS_PRIORITY_HIGH, notificationData.isPriorityHigh)
            .putExtra(NotificationSettingActivity.BUNDLE_ICON_SHOW_TYPE, notificationData.iconShowType)
        startActivityForResult(intent, REQUEST_NOTIFICATION_SETTING)
    }

    private fun showGroupDialog() {
        val groupColors = memoViewModel.state.groupColorItemHashMap.values.toList()
        DialogHelper.applyStyle(MaterialDialog.Builder(this))
            .title(R.string.memo_group_dialog_title)
            .items(groupColors.map { it.hintName ?: it.id })
            .itemsCallback { _, _, position, _ ->
                memoViewModel.state.editGroupColor = groupColors[position]
                memoViewModel.state.isMemoChanged = true
                onMemoEdited()
            }
            .show()
    }

    /**
     * The widget's look, edited in place on the editor's widget data; a new widget starts from the
     * saved default look the first time. Closing the sheet saves the memo with it.
     */
    private fun showWidgetStyleDialog() {
        val state = memoViewModel.state
        WidgetConfigureDialog(
            this,
            state.editMode == MemoEditType.APP_PIN_WIDGET_NEW,
            state.isTodoItem,
            state.editWidgetData,
            state.widgetDefaultPreference,
            state.isFirstShow
        ).apply {
            setOnDismissListener {
                state.isFirstShow = false
                state.isMemoChanged = true
                onMemoEdited()
            }
        }.also { widgetConfigureDialog = it }.show()
    }

    // ---- results ----

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SELECT_MEMO -> if (resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch { onActivityResultCoroutine(data, this@MemoConfigureWidgetActivity) }
            }
            REQUEST_NOTIFICATION_SETTING -> if (resultCode == Activity.RESULT_OK && data != null) {
                memoViewModel.state.notificationData?.apply {
                    isPriorityHigh = data.getBooleanExtra(NotificationSettingActivity.BUNDLE_IS_PRIORITY_HIGH, isPriorityHigh)
                    iconShowType = data.getIntExtra(NotificationSettingActivity.BUNDLE_ICON_SHOW_TYPE, iconShowType)
                }
                memoViewModel.state.isMemoChanged = true
                onMemoEdited()
            }
            // Picked images go to the crop screen, which hands back the cropped copies; the viewer may delete one.
            REQUEST_PICK_IMAGE -> if (resultCode == Activity.RESULT_OK && data != null) imageDelegate.launchCropper(Matisse.obtainPathResult(data))
            MemoLayoutConfig.REQUEST_CODE_IMAGE_CROP -> if (resultCode == Activity.RESULT_OK && data != null) imageDelegate.onImagePicked(data)
            // The style dialog's "Picture": the chosen (cropped) picture becomes the widget's background.
            MemoLayoutConfig.REQUEST_BACKGROUND_IMAGE -> if (resultCode == Activity.RESULT_OK && data != null) {
                widgetConfigureDialog?.setbackgroundImagePath(this, data.getStringExtra("imagePath"))
            }
            REQUEST_IMAGE_VIEWER -> if (resultCode == Activity.RESULT_OK && data?.getBooleanExtra("isDeleteImage", false) == true) {
                imageDelegate.removeImage(data.getIntExtra("deletePostion", 0), data.getStringExtra("deleteFile") ?: "")
            }
        }
    }

    // ---- what the view model reports ----

    override fun onOtherDeviceEditing(deviceData: UserLoginDevice) {
        showToast(getString(R.string.memo_editing_other_device, deviceData.name ?: deviceData.model ?: ""))
    }

    /** The synced copy of the open memo changed; it replaces an editor with no edits of its own. */
    override fun onMemoDataChanged(dbMemoData: DbMemoData) {
        if (memoViewModel.state.isMemoChanged) return
        lifecycleScope.launch {
            val bindToken = currentBindToken()
            applyEditingLock(bindToken)
            try {
                bindMemoDataAsync(dbMemoData, bindToken)
            } finally {
                clearEditingLockIfValid(bindToken)
            }
        }
    }

    override fun onPremiumRequired(activity: AppCompatActivity) {
        Toast.makeText(activity, R.string.memo_image_premium_required, Toast.LENGTH_LONG).show()
    }

    override fun onSyncRequired(activity: AppCompatActivity) {
        Toast.makeText(activity, R.string.memo_image_sync_required, Toast.LENGTH_LONG).show()
    }

    companion object {
        /** How long after the last edit the memo is saved, in milliseconds. */
        fun getSaveDelay(): Long = 1000L

        const val REQUEST_SELECT_MEMO = 10004
        const val REQUEST_NOTIFICATION_SETTING = 10005
        /** The picker (MemoConfigureViewModel.requestMediaPermission) and the image viewer (ActivityNavigator.openImageViewer). */
        const val REQUEST_PICK_IMAGE = 50007
        const val REQUEST_IMAGE_VIEWER = 50304

        private const val DEFAULT_GROUP_COLOR_ID = "default"
    }
}

internal fun getMemoViewModelOf(activity: MemoConfigureWidgetActivity): MemoConfigureViewModel = activity.memoViewModel

/**
 * Binds the editor to what the intent asks for: the memo it names, the memo a widget shows, or a
 * new memo (also when isNewMemo, or when nothing is to be loaded). Stops at once when the token
 * goes stale, so a newer bind wins.
 */
internal suspend fun bindBundleDataSuspend(
    activity: MemoConfigureWidgetActivity,
    isLoadData: Boolean,
    isNewMemo: Boolean = false,
    bindToken: MemoConfigureWidgetActivity.BindToken
) {
    val memoViewModel = getMemoViewModelOf(activity)
    val state = memoViewModel.state
    activity.applyEditingLock(bindToken)
    try {
        var stored: DbMemoWidgetData? = null
        var storedWidgetData: DbWidgetData? = null
        if (isLoadData && !isNewMemo) {
            stored = if (state.memoId > 0) {
                memoViewModel.loadMemoWidgetData(state.memoId)
            } else if (state.widgetType == MemoEditType.APP_PIN_WIDGET) {
                memoViewModel.loadMemoWidgetByWidgetId(state.appWidgetId)
            } else {
                null
            }
        }
        if (state.widgetType == MemoEditType.APP_PIN_WIDGET) {
            storedWidgetData = memoViewModel.findWidgetData(state.appWidgetId)
        }
        if (!activity.isTokenValidOf(bindToken)) {
            return
        }
        val memo = stored?.dbMemoData
        if (memo == null) {
            activity.bindNewMemo(storedWidgetData)
            return
        }
        state.memoId = memo.id
        state.syncId = memo.syncId
        state.editMode = if (state.widgetType == MemoEditType.APP_PIN_WIDGET) MemoEditType.APP_PIN_WIDGET_EDIT else MemoEditType.APP_WIDGET_EDIT
        (stored?.dbWidgetData ?: storedWidgetData)?.let { state.editWidgetData = it }
        val memoBindToken = bindToken.copy(memoId = memo.id)
        activity.applyEditingLock(memoBindToken)
        try {
            activity.bindMemoDataAsync(memo, memoBindToken)
        } finally {
            activity.clearEditingLockIfValid(memoBindToken)
        }
    } finally {
        activity.clearEditingLockIfValid(bindToken)
    }
}
