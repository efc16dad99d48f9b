/*
 * Saves the memo being edited, and for widget types other than APP_WIDGET its widget settings as
 * well, then runs the after-save work: widget refresh, analytics, the ongoing notification, the
 * review prompt, the activity result and closing the screen. doSaveMemoDataAndWidgetData launches
 * its suspend twin on viewModelScope; that calls saveContentToDatabase, and only a non-null
 * SaveResult reaches finishEditor. All shared state lives in viewModel.editorState, which these
 * methods read and rewrite (memoId, editMode, bound ids, isDirty). A save of a new memo goes
 * through viewModel.insertCoordinator, so a save that is not the leader waits for the leader's
 * insert and takes its id instead of inserting. Trash, delete, unlink, close and the exit logic
 * are here too.
 */
package com.alvefen.memowidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.viewModelScope

import com.alvefen.memowidget.adapter.MemoTodoSeparateCompleteListAdapter
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoWidgetData
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.notification.MemoNotificationManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.afollestad.materialdialogs.MaterialDialog
import unnamed.AppStrings
import unnamed.ConfigureBinding
import unnamed.ConfigureEntryPoint
import unnamed.CrashLogger
import unnamed.SyncDeviceHelper
import unnamed.AppLogger
import com.afollestad.materialdialogs.DialogAction
import unnamed.DialogHelper
import unnamed.AnalyticsEvents.EventNames
import unnamed.JsonProvider
import unnamed.KeyboardUtil
import unnamed.MemoConfigureViewModel
import unnamed.MemoEditType
import unnamed.ReviewCondition
import unnamed.ReviewHelper
import unnamed.SaveEventTracker

/**
 * Collaborators are passed in as providers and lambdas, so binding, adapter, entry point and
 * widget size are read again on every use rather than captured at construction.
 */
class ConfigureSaveDelegate(
    private val activity: MemoConfigureWidgetActivity,
    private val viewModel: MemoConfigureViewModel,
    private val roomDataManager: RoomDataManager,
    private val memoNotificationManager: MemoNotificationManager,
    private val bindingProvider: () -> ConfigureBinding,
    private val adapterProvider: () -> MemoTodoSeparateCompleteListAdapter?,
    private val entryPointProvider: () -> ConfigureEntryPoint,
    private val booleanProvider: () -> Boolean,
    private val loadingCallback: (Boolean) -> Unit,
    private val widgetSizeProvider: () -> Int,
    private val reviewHelper: ReviewHelper,
    private val eventLogger: (String, Bundle) -> Unit
) {

    /**
     * Put in front of the trace id on every CrashLogger line written by logInfo and logError, so
     * all lines of one save attempt share a searchable prefix.
     */
    private val logPrefix = "removeMemo-"

    /**
     * Re-read from bindingProvider on each access, so the delegate always touches the views the
     * activity currently holds.
     */
    private val binding: ConfigureBinding
        get() = bindingProvider()

    private val entryPoint: ConfigureEntryPoint
        get() = entryPointProvider()

    /**
     * Handed from saveContentToDatabase to finishEditor. savedMemoData is the row loaded before
     * the save and is non-null only in the two edit modes; previousGroupId is -1 when there was no
     * such row.
     */
    data class SaveResult(
        val traceId: String,
        val savedMemoData: DbMemoWidgetData?,
        val dbMemoWidgetData: DbMemoWidgetData,
        val previousGroupId: Long
    )

    /**
     * A null result means the save was skipped or aborted; the editor still closes when
     * isCallFinish is set, so leaving never depends on a write having happened.
     */
    suspend fun doSaveMemoDataAndWidgetDataSuspend(isCallFinish: Boolean, forceSave: Boolean) {
        val saveResult = saveContentToDatabase(forceSave) ?: run {
            if (isCallFinish) finishEditorAction()
            return
        }
        finishEditor(saveResult, isCallFinish)
    }

    /**
     * Returns at once; the save runs later on viewModelScope, so callers must not expect
     * editorState to be updated when this returns.
     */
    fun doSaveMemoDataAndWidgetData(isCallFinish: Boolean, forceSave: Boolean) {
        viewModel.viewModelScope.launch {
            doSaveMemoDataAndWidgetDataSuspend(isCallFinish, forceSave)
        }
    }

    /**
     * Runs only the after-save work, for a caller that already holds a SaveResult from its own
     * saveContentToDatabase call; it never closes the editor.
     */
    fun doPostSaveWorkAsync(result: SaveResult) {
        viewModel.viewModelScope.launch {
            finishEditor(result, false)
        }
    }

    // ──────────────── 내부: DB 작업 ────────────────

    suspend fun saveContentToDatabase(forceSave: Boolean = false): SaveResult? {
        // A fresh id for each attempt, stored in editorState before any abort check, so even an
        // aborted attempt leaves its id behind.
        val traceId = newTraceId()
        viewModel.editorState.saveTraceId = traceId
        logInfo(traceId, buildSaveStartLog(forceSave, false))
        // Abort order is trash mode, conflict mode, editor binding, empty content, then no change.
        // forceSave only skips the last two; the first three stop even a forced save.
        if (viewModel.editorState.isTrashMode) {
            logInfo(traceId, "SAVE_ABORT_TRASH_MODE memoId=${viewModel.editorState.memoId}")
            return null
        }
        if (viewModel.editorState.isConflictMode) {
            logInfo(traceId, "SAVE_ABORT_CONFLICT_MODE memoId=${viewModel.editorState.memoId}")
            return null
        }
        if (isSaveAborted(traceId)) return null

        val isContentEmpty = isContentEmpty()
        if (isContentEmpty && !forceSave) {
            logInfo(traceId, "SAVE_ABORT_EMPTY_CONTENT memoId=${viewModel.editorState.memoId}")
            return null
        }

        // A change in either the memo or its notification settings is enough to save.
        val isContentChanged = isContentChanged()
        val isNotificationChanged = viewModel.isNotificationChanged()
        if (!isContentChanged && !isNotificationChanged && !forceSave) {
            logInfo(traceId, "SAVE_ABORT_NOT_CHANGED memoId=${viewModel.editorState.memoId}")
            return null
        }

        // 새 메모 삽입이 이미 진행 중이면 끝날 때까지 기다리고, 아니면 삽입 대상을 확보한다
        var insertTarget: LoadCoordinator.Ticket? = null
        while (isTrashOrEditMode() && insertTarget == null) {
            val insertState = viewModel.insertCoordinator.acquire()
            // Leader means this save owns the insert: the ticket is kept and the loop ends,
            // because insertTarget is now set.
            if (insertState is LoadCoordinator.Acquisition.Leader) {
                insertTarget = insertState.ticket
                continue
            }
            logInfo(traceId, "SAVE_WAIT_NEW_MEMO_INSERT")
            // Not the leader: wait for the leader's insert. If the coordinator has since moved on
            // to a newer ticket, the editor now points elsewhere and this save is dropped.
            val insertedMemoId = insertState.ticket.awaitResult()
            if (!viewModel.insertCoordinator.isCurrent(insertState.ticket)) {
                logInfo(traceId, "SAVE_ABORT_EDIT_TARGET_CHANGED")
                return null
            }
            // A returned id switches editMode from NEW to EDIT inside onNewMemoIdAssigned, which
            // ends the loop with insertTarget still null, so this save then updates that memo. A
            // null id leaves the mode NEW, and the loop tries acquire again.
            if (insertedMemoId != null) {
                onNewMemoIdAssigned(traceId, insertState.ticket, insertedMemoId)
            }
        }

        // Only the edit modes start from the stored row; new memos are built on an empty
        // DbMemoData.
        val savedMemoData = if (viewModel.editorState.editMode == MemoEditType.APP_WIDGET_EDIT ||
            viewModel.editorState.editMode == MemoEditType.APP_PIN_WIDGET_EDIT) {
            viewModel.loadMemoWidgetData(viewModel.editorState.memoId)
        } else {
            null
        }
        // Read before the save: the memo saved below is savedMemoData's own, so its group id changes.
        val previousGroupId = savedMemoData?.dbMemoData?.groupId ?: -1L

        // Fields set below overwrite those on the object returned by loadMemoWidgetData; any field
        // not set here keeps its loaded value.
        val dbMemoWidgetData = DbMemoWidgetData().apply {
            if (savedMemoData != null) dbMemoData = savedMemoData.dbMemoData
            if (dbMemoData == null) dbMemoData = DbMemoData()
            val data = dbMemoData!!

            data.id = viewModel.editorState.memoId
            data.deleteType = DbMemoData.DeleteType.NOT_DELETED
            data.memoType = viewModel.getMemoType()
            val now = SyncDeviceHelper.currentTime(activity)
            // Both times come from one now value, so a new memo gets createdTime equal to
            // updatedTime, while an edited memo keeps its stored createdTime.
            data.createdTime = savedMemoData?.dbMemoData?.createdTime ?: now
            data.updatedTime = now
            // An empty syncId in the editor leaves the stored syncId as it is instead of clearing
            // it.
            if (!TextUtils.isEmpty(viewModel.editorState.syncId)) {
                data.syncId = viewModel.editorState.syncId
            }
            data.isShowCompletedTodo = viewModel.editorState.isShowCompletedTodo
            data.isShowFirstScreen = viewModel.editorState.isShowFirstScreen

            data.memoTitle = binding.titleEdit.text.toString()
            data.imagePath = viewModel.editorState.imagePath
            data.filesJson = JsonProvider.getGson().toJson(viewModel.editorState.files)

            if (viewModel.editorState.isTodo) {
                data.todoContentJson = viewModel.getTodoContentJson()
            } else {
                data.memoContent = getMemoContent()
                data.todoContentJson = null
                AppLogger.d("::::bindSave${data.memoContent}")
            }

            data.notificationData = viewModel.editorState.notificationData!!
        }

        var insertedMemoId: Int? = null
        // APP_WIDGET saves only the memo row: an insert in NEW mode, an update in EDIT mode. Any
        // other editMode writes nothing here, and insertedMemoId stays null.
        if (viewModel.editorState.widgetType == MemoEditType.APP_WIDGET) {
            if (viewModel.editorState.editMode == MemoEditType.APP_WIDGET_NEW) {
                insertedMemoId = viewModel.insertMemo(
                    activity,
                    dbMemoWidgetData.dbMemoData!!,
                    viewModel.editorState.groupColorItem,
                    insertTarget
                )
            } else if (viewModel.editorState.editMode == MemoEditType.APP_WIDGET_EDIT) {
                // updateMemo returns the group id, which is written back so finishEditor can
                // compare it with previousGroupId.
                dbMemoWidgetData.dbMemoData!!.groupId = viewModel.updateMemo(
                    activity,
                    dbMemoWidgetData.dbMemoData!!,
                    viewModel.editorState.groupColorItem
                )
            }
        } else {
            // The editor's widget data gets this widget's id, size name and memo id stamped on
            // before it is stored.
            dbMemoWidgetData.dbWidgetData = viewModel.editorState.widgetData
            dbMemoWidgetData.dbWidgetData?.let { it.widgetId = viewModel.editorState.appWidgetId }
            dbMemoWidgetData.dbWidgetData?.let { it.widgetSize = viewModel.getWidgetSizeName(widgetSizeProvider()) }
            dbMemoWidgetData.dbWidgetData?.let { it.memoId = viewModel.editorState.memoId }
            // The default-preference checkbox is always stored; the widget data itself becomes the
            // default only when the box is checked.
            viewModel.editorState.widgetDefaultPreference?.let { defaultPrefs ->
                viewModel.saveDefaultPreferenceChecked(activity, defaultPrefs.isCheckDefaultPreference)
                if (defaultPrefs.isCheckDefaultPreference) {
                    viewModel.saveDefaultWidgetData(activity, viewModel.editorState.widgetData)
                }
            }
            viewModel.applyWidgetData(dbMemoWidgetData.dbWidgetData!!)
            if (viewModel.isWidgetInsertMode()) {
                insertedMemoId = viewModel.insertMemoWidget(
                    activity,
                    dbMemoWidgetData,
                    viewModel.editorState.groupColorItem,
                    insertTarget
                )
            } else if (viewModel.isWidgetUpdateMode()) {
                // When no widget row is found for appWidgetId, the memo and the widget data are
                // written by two separate calls. Otherwise updateMemoWidget writes both and
                // returns the group id.
                if (viewModel.findWidgetData(viewModel.editorState.appWidgetId) == null) {
                    viewModel.updateMemo(activity, dbMemoWidgetData.dbMemoData!!, viewModel.editorState.groupColorItem)
                    viewModel.updateWidgetData(activity, dbMemoWidgetData.dbWidgetData!!)
                } else {
                    dbMemoWidgetData.dbMemoData!!.groupId = viewModel.updateMemoWidget(
                        activity,
                        dbMemoWidgetData,
                        viewModel.editorState.groupColorItem
                    )
                }
            }
        }

        // Leader cleanup. No inserted id means no insert branch ran, so the ticket is handed back
        // through release rather than complete, and the attempt is logged as an error. A ticket
        // that is no longer current leaves editorState untouched.
        if (insertTarget != null) {
            if (insertedMemoId == null) {
                viewModel.insertCoordinator.release(insertTarget)
                logError(
                    traceId,
                    "NEW_MEMO_INSERT_SKIPPED type=${viewModel.editorState.widgetType} editMode=${viewModel.editorState.editMode}"
                )
                return null
            }
            if (!viewModel.insertCoordinator.isCurrent(insertTarget)) {
                logInfo(traceId, "SAVE_SKIP_STATE_EDIT_TARGET_CHANGED insertedMemoId=$insertedMemoId")
                return null
            }
            onNewMemoIdAssigned(traceId, insertTarget, insertedMemoId)
        }

        // The saved snapshot becomes the baseline that isContentChanged compares against on the
        // next save. Clearing isDirty and re-binding mark the editor as in sync with the database.
        logInfo(traceId, "SAVE_DB_COMPLETE memoId=${viewModel.editorState.memoId}")
        viewModel.editorState.memoWidgetData = dbMemoWidgetData
        viewModel.editorState.isDirty = false
        resetAfterSave()
        val currentEditMode = viewModel.editorState.editMode
        // Moves NEW to EDIT so that the next save updates rather than inserts; after
        // onNewMemoIdAssigned has already done this, the step changes nothing.
        if (currentEditMode == MemoEditType.APP_WIDGET_NEW) {
            viewModel.editorState.editMode = MemoEditType.APP_WIDGET_EDIT
        } else if (viewModel.editorState.editMode == MemoEditType.APP_PIN_WIDGET_NEW) {
            viewModel.editorState.editMode = MemoEditType.APP_PIN_WIDGET_EDIT
        }
        return SaveResult(traceId, savedMemoData, dbMemoWidgetData, previousGroupId)
    }

    /**
     * Post-save steps, in order: refresh widgets for non-APP_WIDGET types, log the save event,
     * start or stop the memo's ongoing notification, maybe show a review, record the save, set the
     * activity result, flag a pin-widget refresh, then either close the editor or leave it in EDIT
     * mode.
     */
    private fun finishEditor(result: SaveResult, isCallFinish: Boolean) {
        val dbMemoWidgetData = result.dbMemoWidgetData
        if (viewModel.editorState.widgetType != MemoEditType.APP_WIDGET) {
            viewModel.refreshWidgets(activity.application as MemoWidgetApplication)
        }

        val params = viewModel.getEventBundle()
        eventLogger(EventNames.memoSave, params)

        // 알림 처리
        val notificationData = viewModel.editorState.notificationData!!
        // The notification is registered or stopped on every save, so a notification that has been
        // turned off is taken down even when nothing else changed.
        if (notificationData.isShowNotification) {
            memoNotificationManager.registerOngoingNotification(viewModel.editorState.memoId)
        } else {
            memoNotificationManager.stopNotification(viewModel.editorState.memoId)
        }

        // 리뷰 표시
        if (ReviewCondition.canShowReview(activity)) {
            reviewHelper.showReview()
        }

        SaveEventTracker.getInstance().onMemoSaved(activity, viewModel.editorState.memoId)

        val resultIntent = Intent()
        // The memo id goes into both "index" and "id".
        resultIntent.putExtra("appWidgetId", viewModel.editorState.appWidgetId)
        resultIntent.putExtra("index", viewModel.editorState.memoId)

        // The old group id is added only when both ids are positive and differ. Example: previous
        // 3 and saved 5 adds previousGroupId=3; a new memo (previous -1) or an unchanged group
        // adds nothing.
        if (result.previousGroupId > 0 &&
            dbMemoWidgetData.dbMemoData!!.groupId > 0 &&
            result.previousGroupId != dbMemoWidgetData.dbMemoData!!.groupId
        ) {
            resultIntent.putExtra("previousGroupId", result.previousGroupId)
        }

        resultIntent.putExtra("id", viewModel.editorState.memoId)
        activity.setResult(Activity.RESULT_OK, resultIntent)

        if (viewModel.editorState.widgetType == MemoEditType.APP_PIN_WIDGET) {
            val memoApplication = activity.application as? MemoWidgetApplication
            memoApplication?.markPendingRefresh()
        }

        if (isCallFinish) {
            finishEditorAction()
            return
        }

        // When the editor stays open, the widget type decides the EDIT mode, so later saves update
        // this memo.
        if (viewModel.editorState.widgetType == MemoEditType.APP_WIDGET) {
            viewModel.editorState.editMode = MemoEditType.APP_WIDGET_EDIT
            return
        }
        if (viewModel.editorState.widgetType == MemoEditType.APP_PIN_WIDGET) {
            viewModel.editorState.editMode = MemoEditType.APP_PIN_WIDGET_EDIT
        }
    }

    // ──────────────── 헬퍼 메서드들 ────────────────

    private suspend fun getCurrentMemoData(): DbMemoData {
        // Builds a snapshot from the current views only for change detection; it is never written.
        // Unlike the save path, it takes isShowFirstScreen from the last saved data, always reads
        // memoContent from contentEdit, and resolves groupId from the selected group id, or
        // "default" when none is selected.
        val memoData = DbMemoData()
        memoData.id = viewModel.editorState.memoId
        memoData.memoContent = binding.contentEdit.text.toString()
        memoData.memoTitle = binding.titleEdit.text.toString()
        memoData.deleteType = DbMemoData.DeleteType.NOT_DELETED
        memoData.memoType = viewModel.getMemoType()
        if (viewModel.editorState.isTodo) {
            memoData.todoContentJson = viewModel.getTodoContentJson()
        }
        memoData.notificationData = viewModel.editorState.notificationData!!
        memoData.isShowFirstScreen = viewModel.editorState.memoWidgetData?.dbMemoData?.isShowFirstScreen ?: false
        memoData.isShowCompletedTodo = viewModel.editorState.isShowCompletedTodo
        val categoryId = viewModel.editorState.groupColorItem?.id ?: "default"
        memoData.groupId = viewModel.findGroupId(categoryId)
        return memoData
    }

    /**
     * True only for the two NEW modes.
     */
    private fun isTrashOrEditMode(): Boolean {
        return viewModel.editorState.editMode == MemoEditType.APP_PIN_WIDGET_NEW ||
                viewModel.editorState.editMode == MemoEditType.APP_WIDGET_NEW
    }

    /**
     * isModified wins outright. In the NEW modes any text at all counts as a change. Otherwise the
     * UI snapshot is compared with the last saved data through three viewModel checks, and any
     * mismatch means changed.
     */
    suspend fun isContentChanged(): Boolean {
        if (viewModel.editorState.isModified) return true
        if (viewModel.editorState.editMode == MemoEditType.APP_WIDGET_NEW ||
            viewModel.editorState.editMode == MemoEditType.APP_PIN_WIDGET_NEW) {
            return this.getContentForSave().isNotEmpty()
        }
        val currentMemo = getCurrentMemoData()
        val previousMemo = viewModel.editorState.memoWidgetData
        return !(viewModel.isSameMemoContent(previousMemo, currentMemo)
                && viewModel.isSameMemoSetting(previousMemo, currentMemo)
                && viewModel.isSameMemoExtra(previousMemo, currentMemo))
    }

    fun isContentEmpty(): Boolean {
        if (viewModel.hasExtraContent()) return false
        val currentTitle = binding.titleEdit.text.toString()
        if (viewModel.editorState.isTodo) {
            if (currentTitle.isEmpty()) {
                val adapterList = viewModel.editorState.todoItems?.map { it.body }
                if (adapterList != null && joinTodoBodies(adapterList).isEmpty()) return true
            }
            return false
        }
        return currentTitle.isEmpty() && getMemoContent().isEmpty()
    }

    /**
     * memoId is set before resetAfterSave so that the bound id takes the new value. complete runs
     * last, once memoId, editMode and the bound ids already refer to the new memo.
     */
    private fun onNewMemoIdAssigned(
        traceId: String,
        insertTarget: LoadCoordinator.Ticket,
        newId: Int
    ) {
        val previousMemoId = viewModel.editorState.memoId
        viewModel.editorState.memoId = newId
        val currentEditMode = viewModel.editorState.editMode
        if (currentEditMode == MemoEditType.APP_WIDGET_NEW) {
            viewModel.editorState.editMode = MemoEditType.APP_WIDGET_EDIT
        } else if (viewModel.editorState.editMode == MemoEditType.APP_PIN_WIDGET_NEW) {
            viewModel.editorState.editMode = MemoEditType.APP_PIN_WIDGET_EDIT
        }
        resetAfterSave()
        viewModel.insertCoordinator.complete(insertTarget, newId)
        logInfo(traceId, "SAVE_NEW_MEMO_ID_ASSIGNED previousMemoId=$previousMemoId newMemoId=$newId")
    }

    /**
     * Title and bodies are joined with no separator, so the result is only good for an emptiness
     * test. Example: title "a" with items "b" and "c" gives "abc".
     */
    fun getContentForSave(): String {
        val sb = StringBuilder()
        sb.append(binding.titleEdit.text.toString())
        if (viewModel.editorState.isTodo) {
            viewModel.editorState.todoItems.forEach { item -> sb.append(item.body) }
        } else {
            sb.append(getMemoContent())
        }
        return sb.toString()
    }

    /**
     * The title is trimmed, and the newline joins title and content only when the trimmed title is
     * non-empty. Example: title "  Hi " with content "x" gives "Hi\nx"; an empty title gives just
     * "x".
     */
    fun buildFullText(): String {
        val title = getMemoTitle().trim().toString()
        val content = if (viewModel.editorState.isTodo) {
            viewModel.getTodoText(true, !viewModel.editorState.isShowCompletedTodo)
        } else {
            getMemoContent()
        }
        return if (!TextUtils.isEmpty(title)) "$title\n$content" else content
    }

    fun shareFullText() {
        viewModel.shareMemoText(activity, buildFullText())
    }

    /**
     * No separator, so ["a", "b"] gives "ab" and a list of empty bodies gives "".
     */
    fun joinTodoBodies(list: List<String>): String {
        return list.joinToString("") { it }
    }

    /**
     * With a value, returns the text before its first occurrence, and the whole text when it is
     * absent. Example: "abc|def" with "|" gives "abc".
     */
    fun getMemoContent(value: String? = null): String =
        if (value == null) binding.contentEdit.text.toString()
        else binding.contentEdit.text.toString().substringBefore(value)

    fun getMemoTitle(value: String? = null): String =
        if (value == null) binding.titleEdit.text.toString()
        else binding.titleEdit.text.toString().substringBefore(value)

    private fun getTextLength(text: CharSequence?): Int {
        return text?.length ?: 0
    }

    /**
     * Records which memo, and for APP_PIN_WIDGET which widget, the editor is now bound to; other
     * types bind INVALID_APPWIDGET_ID. isSaveAborted checks these values on later edit-mode saves.
     */
    private fun resetAfterSave() {
        viewModel.editorState.boundMemoId = viewModel.editorState.memoId
        viewModel.editorState.boundAppWidgetId =
            if (viewModel.editorState.widgetType == MemoEditType.APP_PIN_WIDGET) viewModel.editorState.appWidgetId
            else AppWidgetManager.INVALID_APPWIDGET_ID
        viewModel.editorState.isBindingMemo = false
    }

    /**
     * Only when the notification is shown: stop and then register again, so the ongoing
     * notification for that memo id is posted afresh.
     */
    fun refreshNotification(savedMemoData: DbMemoData) {
        savedMemoData.notificationData?.takeIf { it.isShowNotification }?.let {
            memoNotificationManager.stopNotification(savedMemoData.id)
            memoNotificationManager.registerOngoingNotification(savedMemoData.id)
        }
    }

    /**
     * A pin widget always reports "widget", even when a "from" extra is present; a blank extra
     * counts as absent.
     */
    private fun getSaveSource(): String {
        val fromExtra = activity.intent?.getStringExtra("from")
        return when {
            viewModel.editorState.widgetType == MemoEditType.APP_PIN_WIDGET -> "widget"
            !fromExtra.isNullOrBlank() -> "from:$fromExtra"
            else -> "app"
        }
    }

    private fun buildSaveStartLog(forceSave: Boolean, isCallFinish: Boolean): String {
        val todoList = viewModel.editorState.todoItems.filter { it.itemType == 1001 || it.itemType == 1002 }
        val todoTextLength = todoList.sumOf { it.body?.length ?: 0 }
        val contentLength = if (viewModel.editorState.isTodo) 0 else getTextLength(binding.contentEdit?.text)
        val titleLength = getTextLength(binding.titleEdit?.text)
        val source = getSaveSource()
        val hasImage = !viewModel.editorState.imagePath.isNullOrBlank()
        val widgetSize = viewModel.getWidgetSizeName(widgetSizeProvider())
        return "SAVE_START entry=$source type=${viewModel.editorState.widgetType} editMode=${viewModel.editorState.editMode} " +
                "memoId=${viewModel.editorState.memoId} appWidgetId=${viewModel.editorState.appWidgetId} boundMemoId=${viewModel.editorState.boundMemoId} " +
                "boundAppWidgetId=${viewModel.editorState.boundAppWidgetId} isBindingMemo=${viewModel.editorState.isBindingMemo} forceSave=$forceSave " +
                "isCallFinish=$isCallFinish isTodo=${viewModel.editorState.isTodo} titleLength=$titleLength contentLength=$contentLength " +
                "todoCount=${todoList.size} todoTextLength=$todoTextLength hasImage=$hasImage " +
                "widgetSize=$widgetSize isSubscriber=${viewModel.isSubscriber()} isLogin=${viewModel.isLogin()}"
    }

    /**
     * Millis plus the activity hash code, so two attempts from the same activity within one
     * millisecond share an id.
     */
    private fun newTraceId(): String = "${System.currentTimeMillis()}-${activity.hashCode()}"

    /**
     * Applies only in the edit modes. It stops a save while a memo is still being bound, when
     * nothing is bound (id 0 or below), or when the bound memo or pin widget differs from the
     * current one. Example: boundMemoId 12 with memoId 15 aborts as a mismatch.
     */
    private fun isSaveAborted(traceId: String): Boolean {
        if (viewModel.editorState.editMode != MemoEditType.APP_WIDGET_EDIT &&
            viewModel.editorState.editMode != MemoEditType.APP_PIN_WIDGET_EDIT) return false

        if (viewModel.editorState.isBindingMemo) {
            logInfo(traceId, "SAVE_ABORT_BINDING_IN_PROGRESS memoId=${viewModel.editorState.memoId} " +
                "appWidgetId=${viewModel.editorState.appWidgetId}")
            return true
        }

        if (viewModel.editorState.boundMemoId <= 0) {
            logInfo(traceId, "SAVE_ABORT_EDITOR_NOT_BOUND memoId=${viewModel.editorState.memoId} " +
                "boundMemoId=${viewModel.editorState.boundMemoId}")
            return true
        }

        if (viewModel.editorState.boundMemoId != viewModel.editorState.memoId) {
            logInfo(traceId, "SAVE_ABORT_EDITOR_MEMO_MISMATCH memoId=${viewModel.editorState.memoId} " +
                "boundMemoId=${viewModel.editorState.boundMemoId}")
            return true
        }

        if (viewModel.editorState.widgetType == MemoEditType.APP_PIN_WIDGET &&
            viewModel.editorState.editMode == MemoEditType.APP_PIN_WIDGET_EDIT &&
            viewModel.editorState.boundAppWidgetId != viewModel.editorState.appWidgetId) {
            logInfo(traceId, "SAVE_ABORT_EDITOR_WIDGET_MISMATCH appWidgetId=${viewModel.editorState.appWidgetId} " +
                "boundAppWidgetId=${viewModel.editorState.boundAppWidgetId}")
            return true
        }
        return false
    }

    private fun logInfo(traceId: String, message: String) {
        // A blank message is logged as "empty_message", so no line is left with only the prefix
        // and the id.
        val safeMessage = message.takeIf { !it.isBlank() } ?: "empty_message"
        CrashLogger.log("$logPrefix$traceId $safeMessage")
    }

    /**
     * Writes the log line and also records a non-fatal exception; if recording throws, that
     * exception is recorded instead.
     */
    private fun logError(traceId: String, message: String) {
        logInfo(traceId, message)
        try {
            CrashLogger.recordException(IllegalStateException("$logPrefix$traceId $message"))
        } catch (e: Exception) {
            CrashLogger.recordException(e)
        }
    }

    // ──────────────── 삭제/이동 액션 ────────────────

    fun moveToTrash() {
        loadingCallback(true)
        val logMoveToTrashBundle = Bundle()
        logMoveToTrashBundle.putString("from", "detail")
        viewModel.moveMemoToTrash(activity, viewModel.editorState.memoId)

        val memoWidgetData = viewModel.editorState.memoWidgetData
        memoWidgetData?.dbMemoData?.let(::refreshNotification)

        eventLogger(EventNames.memoMoveToTrash, viewModel.getEventBundle())
        Toast.makeText(activity, activity.getString(AppStrings.memo_removed_toast), Toast.LENGTH_LONG)
            .show()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Same flow as moveToTrash, but with viewModel.deleteMemo and the delete event.
     */
    fun deleteMemo() {
        loadingCallback(true)
        val logDeleteBundle = Bundle()
        logDeleteBundle.putString("from", "detail")
        viewModel.deleteMemo(activity, viewModel.editorState.memoId)

        val memoWidgetData = viewModel.editorState.memoWidgetData
        memoWidgetData?.dbMemoData?.let(::refreshNotification)

        eventLogger(EventNames.memoDelete, viewModel.getEventBundle())
        Toast.makeText(activity, activity.getString(AppStrings.memo_removed_toast), Toast.LENGTH_LONG)
            .show()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Unlike trash and delete, this neither refreshes the notification nor shows a toast.
     */
    fun unlinkMemoFromWidget() {
        loadingCallback(true)
        val logUnlinkBundle = Bundle()
        logUnlinkBundle.putString("from", "detail")
        viewModel.unlinkMemo(activity, viewModel.editorState.memoId)
        eventLogger(EventNames.memoUnlink, viewModel.getEventBundle())
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun closeWithAction() {
        loadingCallback(true)
        val logCloseBundle = Bundle()
        logCloseBundle.putString("from", "detail")
        viewModel.closeMemo(activity, viewModel.editorState.memoId)
        eventLogger(EventNames.memoClose, viewModel.getEventBundle())
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    // ──────────────── 삭제 확인 다이얼로그 ────────────────

    fun deleteItem() {
        val builder = MaterialDialog.Builder(activity).title(AppStrings.delete_dialog_title)
        DialogHelper.applyTheme(builder)
            .positiveText(AppStrings.delete_dialog_positive)
            .negativeText(AppStrings.delete_dialog_negative)
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    val deleteBundle = viewModel.getEventBundle()
                    eventLogger(EventNames.memoDeleteItem, deleteBundle)
                    loadingCallback(true)
                    viewModel.viewModelScope.launch {
                        // A forced save writes the current edits, empty ones included, and may
                        // insert a new memo and change memoId. The delete below reads memoId
                        // afterwards, so it targets that id, and it goes ahead whatever the save
                        // returned.
                        saveContentToDatabase(true)
                        withContext(Dispatchers.IO) {
                            roomDataManager.deleteMemoToTrash(viewModel.editorState.memoId)
                        }
                        memoNotificationManager.stopNotification(viewModel.editorState.memoId)
                        // The memo's own notification is stopped first, then
                        // showAllMemoNotifications runs for the memos that remain.
                        memoNotificationManager.showAllMemoNotifications()
                        val resultIntent = Intent()
                        resultIntent.putExtra("id", viewModel.editorState.memoId)
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        activity.finish()
                        // Uses the application context, because finish has already been called on
                        // the activity.
                        Toast.makeText(
                            activity.applicationContext,
                            activity.resources.getString(AppStrings.memo_deleted_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }).show()
    }

    // ──────────────── Finish ────────────────

    fun finishEditorAction() {
        KeyboardUtil.hideKeyboard(activity)

        if (entryPoint == ConfigureEntryPoint.WIDGET_HOST_CONFIGURE || entryPoint == ConfigureEntryPoint.APP_WIDGET_PIN_EDIT) {
            activity.finish()
        } else if (entryPoint == ConfigureEntryPoint.WIDGET_HOME_EDIT &&
                   viewModel.editorState.widgetType == MemoEditType.APP_PIN_WIDGET &&
                   !activity.isTaskRoot) {
            activity.moveTaskToBack(true)
            activity.finish()
        } else {
            activity.finishAndRemoveTask()
        }
    }

}
