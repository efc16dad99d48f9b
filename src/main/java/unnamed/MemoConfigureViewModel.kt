/*
 * Drives the memo-and-widget editor screen, keeping the editor state in one MemoConfigureDataModel
 * (widgetState) that every getter, style setter and save method reads or changes. Saves go through
 * RoomDataManager: the group is resolved or created from the chosen colour first, then the memo
 * row, then the widget row. Edits are snapshotted into an UndoRedoManager so the screen can step
 * back and forward. When the user is signed in, Firestore records which device is editing which
 * memo, and a sync listener on the application reports changes back through ViewModelInterface.
 * Image picking runs the media permission check and then the picker, each bounded by the free
 * slots.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.style.URLSpan
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvefen.memowidget.LoadCoordinator
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.R
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.data.WidgetDefaultPreference
import com.alvefen.memowidget.db.RoomDataManager
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.safedk.android.utils.Logger
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import org.threeten.bp.zone.ZoneRulesException
import com.alvefen.memowidget.core.data.CursorPosition
import com.alvefen.memowidget.core.data.GroupColorItem
import me.thedaybefore.memowidget.core.data.MemoEditData
import com.alvefen.memowidget.core.data.MemoTodoDisplayItem
import me.thedaybefore.memowidget.core.data.UndoRedoManager
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoWidgetData
import com.alvefen.memowidget.core.db.DbNotificationData
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.core.db.MemoTodoItem
import com.alvefen.memowidget.core.firestore.UserLoginDevice
import logging.AppLog
import unnamed.DebugLog
import com.zhihu.matisse.listener.OnSelectedListener
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.engine.impl.GlideEngine
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.DialogAction

/**
 * Call initialize before anything else, and assign roomDataManager before any save or delete,
 * because most methods assume both are in place.
 */
class MemoConfigureViewModel(
    private val memoRepository: MemoRepository,
    private val context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val sessionManager: SessionManager,
    private val firestoreManager: unnamed.FirestoreManager,
    private val storageManager: StorageManager
) : ViewModel() {

    /**
     * Falls back to INVALID_APPWIDGET_ID when the intent or its extras are null, as well as when
     * the key is missing.
     */
    fun getAppWidgetIdExtra(intent: Intent?): Int = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        ?: AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * Keeps the editor's first-open timestamp; initialize restores it from the saved state so it
     * survives process recreation.
     */
    private var initText: String = ""
    /**
     * The single editor state; state, editorState, currentMemo and getWidgetState all return this
     * same object.
     */
    private val widgetState = MemoConfigureDataModel()

    companion object {
        private const val TAG = "MemoConfigureViewModel"

        @JvmStatic
        fun startActivityFromContext(context: Context, intent: Intent?) {
            // Logs the call through Logger, then starts the intent; a null intent is ignored.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * Holds the text and check-list snapshots behind undo and redo; pushTextEdit and pushTodoEdit
     * add entries, and getNextEdit and getPreviousEdit walk them.
     */
    private val undoRedoManager = UndoRedoManager()

    /**
     * Null until initialize runs; every callback through it uses a safe call, so events before
     * then are dropped.
     */
    private var viewModelInterface: ViewModelInterface? = null // View 관련된 인터페이스를 저장할 변수
    /**
     * Must be assigned before any save, load or delete that goes through it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomDataManager: RoomDataManager

    /**
     * Reads the preference that setDefaultPreferenceEnabled writes.
     */
    fun shouldUseWidgetDefaults(context: Context): Boolean = MemoWidgetPrefs.isUseWidgetDefault(context)

    // UndoRedoManager 관련 함수들
    fun getNextEdit(): MemoEditData? {
        // Returns null rather than throwing when there is nothing to redo.
        return if (undoRedoManager.hasNext()) {
            undoRedoManager.next
        } else {
            null
        }
    }

    fun getPreviousEdit(): MemoEditData? {
        // Steps back one snapshot and logs each remaining entry's text for debugging; returns null
        // when there is nothing to undo.
        if (undoRedoManager.hasPrevious()) {
            val prevItem = undoRedoManager.previous
            val linkedList = undoRedoManager.linkedList
            if (linkedList != null) {
                linkedList.forEachIndexed { index, memoEditData ->
                    DebugLog.log("::remain Items " + index + " title " + memoEditData.memoText)
                }
            }
            return prevItem
        } else {
            return null
        }
    }

    fun isUndoStackEmpty(): Boolean {
        // True when no snapshot has been pushed yet.
        return undoRedoManager.linkedList.size < 1
    }

    fun initialize(viewModelInterface: ViewModelInterface) {
        this.viewModelInterface = viewModelInterface
        // Reads "init" from the SavedStateHandle first; only when it is absent is a new timestamp
        // made, using the threetenbp clock, with LocalDateTime as the fallback if zone rules are
        // missing.
        initText = savedStateHandle.get<String>("init") ?: try {
            org.threeten.bp.OffsetDateTime.now().toString()
        } catch (e: ZoneRulesException) {
            LocalDateTime.now().toString()
        }
        // Written back so a recreated ViewModel reads the same value and does not make a new one.
        savedStateHandle["init"] = initText

        // Fixes the default-style flag and the default widget data once per initialize; later
        // preference changes are not picked up until the next call.
        widgetState.widgetDefaultPreference =
            WidgetDefaultPreference(
                shouldUseWidgetDefaults(context),
                getDefaultWidgetData(context)
            )
        // Loads the colour-id map that findGroupColorItem searches; before this runs, lookups find
        // nothing.
        widgetState.groupColorItemHashMap = GroupColorRepository.getGroupColors(context)
    }

    fun getDefaultWidgetData(context: Context): DbWidgetData = MemoWidgetPrefs.getDefaultWidgetData(context)

    // MatisseActivity에서 사용할 media permission 요청
    fun requestMediaPermission(activity: Activity) {
        // Slots are the media limit minus the files already attached; with fewer than one slot
        // left, a toast quoting the limit for the current purchase state is shown and no
        // permission is asked for.
        val remainSlot = availableSlots
        val maxMediaCount =
            if (isPurchased) WidgetSize.maxMediaCountPremium() else WidgetSize.maxMediaCountFree()
        if (remainSlot < 1) {
            Toast.makeText(
                activity,
                activity.getString(R.string.max_image_count_exceeded, maxMediaCount),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // The listener gets the slot count, so the picker cannot return more images than still
        // fit.
        val permissionListener: MediaPermissionListener =
            MediaPermissionListener(activity, remainSlot, this)

        // Dexter checks every permission in the set at once and reports back to the listener.
        Dexter.withContext(activity)
            .withPermissions(PermissionSet.mediaPermissions())
            .withListener(permissionListener)
            .check()
    }

    fun registerDeviceListener(application: MemoWidgetApplication) {
        // The application holds one sync listener, so registering here replaces any earlier one;
        // passing null clears it.
        application.registerSyncListener(object : MemoChangeListener {
            override fun onDeviceChanged(deviceData: UserLoginDevice) {
                val dbMemoData = widgetState.memoWidgetData
                // With no memo loaded the id is "-1", so only a device claiming "-1" would match.
                val memoSyncId = dbMemoData?.dbMemoData?.syncId ?: "-1"
                val editMemoId = deviceData.editMemoId
                // Only a device editing this same memo triggers the warning; edits to other memos
                // are ignored.
                if (editMemoId != null && editMemoId.contentEquals(memoSyncId)) {
                    viewModelInterface?.onOtherDeviceEditing(deviceData)
                }
            }

            override fun onMemoChanged(
                syncId: String,
                dbMemoData: DbMemoData
            ) {
                DebugLog.log(":::onMemoDataChanged")
                // Compares against the editor's syncId, not the loaded row's, so the memo must
                // have a syncId set for a change to reach the screen.
                val currentSyncId = widgetState.syncId
                if (currentSyncId != null && currentSyncId.contentEquals(syncId)) {
                    viewModelInterface?.onMemoDataChanged(dbMemoData)
                } else {
                    DebugLog.log(":::onMemoDataChanged Other Memo$syncId")
                }
            }
        })
    }

    fun clearDeviceListener(application: MemoWidgetApplication) {
        // Clearing and stopping both just unregister the one listener, so calling either one twice
        // has no further effect.
        application.registerSyncListener(null)
    }

    fun stopSync(application: MemoWidgetApplication) {
        application.registerSyncListener(null)
    }

    suspend fun loadMemoWidget(appWidgetId: Int): DbMemoWidgetData? {
        try {
            // Any repository error is logged and turned into null, so callers cannot tell "no
            // widget" from "load failed".
            return memoRepository.getMemoWidgetItem(appWidgetId)
        } catch (e: Exception) {
            AppLog.log(e.toString() + " :: 메모로딩중 문제 발생")
            AppLog.logException(e)
        }
        return null
    }

    suspend fun applyWidgetSizeType() {
        // Needs widgetState.appWidgetId set first; an existing widget row puts the editor into
        // edit mode, and a missing one (or a failed load) into new mode.
        widgetState.widgetType = MemoEditType.APP_PIN_WIDGET
        if (loadMemoWidget(widgetState.appWidgetId) != null) {
            widgetState.editMode = WidgetSize.modeEdit()
        } else {
            widgetState.editMode = WidgetSize.modeNew()
        }
    }


    /**
     * Ids below 1 count as unset, which includes INVALID_APPWIDGET_ID.
     */
    val isWidgetIdUnset: Boolean get() = widgetState.appWidgetId < 1

    val isSingleType: Boolean get() = widgetState.editMode == WidgetSize.modeSingle()
    /**
     * Sizes not listed map to an empty string.
     */
    fun sizeToLabel(size: Int): String = when (size) {
        WidgetSize.SIZE_1X1 -> "1x1"
        WidgetSize.SIZE_2X1 -> "2x1"
        WidgetSize.SIZE_2X2 -> "2x2"
        WidgetSize.SIZE_4X1 -> "4x1"
        WidgetSize.SIZE_4X2 -> "4x2"
        WidgetSize.SIZE_4X4 -> "4x4"
        WidgetSize.SIZE_5X1 -> "5x1"
        WidgetSize.SIZE_5X2 -> "5x2"
        WidgetSize.SIZE_5X5 -> "5x5"
        WidgetSize.SIZE_RESIZE -> "resize"
        else -> ""
    }


    suspend fun loadGroup(groupMemoId: Int): DbGroupData? {
        return try {
            // Errors give null, the same as a missing group.
            memoRepository.getGroupItem(groupMemoId)
        } catch (e: Exception) {
            null
        }
    }


    suspend fun loadMemoWidgetByWidgetId(widgetId: Int): DbMemoWidgetData? {
        return try {
            // Also caches the row in widgetState, where the sync and device methods read its
            // syncId; if the load throws, the earlier cached value stays.
            widgetState.memoWidgetData =
                memoRepository.getMemoWidgetItemByWidgetId(widgetId)
            widgetState.memoWidgetData
        } catch (e: Exception) {
            null
        }
    }

    fun isShowFirstScreen(context: Context, dbMemoWidgetData: DbMemoWidgetData?): Boolean {
        // With the feature on, the editor's own flag decides; with it off, the stored memo's flag
        // decides, and true when there is no stored memo.
        if (isFeatureEnabled(context)) {
            return widgetState.isShowFirstScreen
        } else {
            dbMemoWidgetData?.dbMemoData?.let { return it.isShowFirstScreen }
        }
        return true
    }

    fun isFirstScreenSame(dbMemoWidgetData: DbMemoWidgetData?, dbMemoData: DbMemoData?): Boolean {
        // With the feature off the setting is never compared, so it always counts as unchanged.
        if (!isFeatureEnabled(context)) {
            return true
        }

        // A null new memo counts as changed; otherwise dbMemoWidgetData and its memo must be
        // non-null, or the force-unwrap throws.
        dbMemoData?.let { dbMemoData0 ->
            if (!(dbMemoData0.isShowFirstScreen
                    == dbMemoWidgetData!!.dbMemoData!!.isShowFirstScreen)
            ) {
                return false
            }
        } ?: run {
            return false
        }
        return true
    }

    fun registerCurrentDevice(application: Application) {
        // Does nothing unless signed in; getUserToken is then force-unwrapped, so a signed-in user
        // must have a token.
        if (!SyncSettings.isSignedIn(context)) {
            return
        }
        val userToken = SyncSettings.getUserToken(context)
        val dbMemoData = widgetState.memoWidgetData
        val memoSyncId = dbMemoData?.dbMemoData?.syncId ?: "-1"

        val otherDeviceInfo = findDeviceByEditMemo(application, memoSyncId)
        val deviceInfo = UserLoginDevice.getCurrentDeviceInfo(context)
        // Clears the editing claim to null, but only when no device holds this memo or the holder
        // is this device, so another device's claim is left alone.
        if (otherDeviceInfo == null || otherDeviceInfo.id == deviceInfo.id) {
            FirestoreManager.getInstance().setEditingMemo(userToken!!, null, deviceInfo.id!!)
        }
    }

    fun findDeviceByEditMemo(application: Application, syncId: String): UserLoginDevice? {
        if (application is MemoWidgetApplication) {
            // Walks the login-device map as pairs and returns the first device whose editMemoId
            // equals syncId; any application of another type gives null.
            application.loginDevicesByMemoId.toList()
                .let {
                    for (p in it) {
                        if (syncId == p.second.editMemoId) {
                            return p.second
                        }
                    }
                }
        }
        return null
    }

    fun isFeatureEnabled(context: Context): Boolean {
        return FeatureFlags.isEnabled(context)
    }

    fun syncDeviceState(application: MemoWidgetApplication) {
        if (!SyncSettings.isSignedIn(context)) {
            return
        }
        // Both the token and the memo id fall back to "-1" rather than stopping.
        val userToken = SyncSettings.getUserToken(context) ?: "-1"
        val dbMemoData = widgetState.memoWidgetData
        val memoSyncId = dbMemoData?.dbMemoData?.syncId ?: "-1"

        val deviceInfo = UserLoginDevice.getCurrentDeviceInfo(context)
        // If another device is already editing, the screen is told and this device makes no claim;
        // otherwise this device claims the memo.
        val otherDeviceInfo = application.findOtherEditingDevice(deviceInfo, memoSyncId)
        if (otherDeviceInfo != null) {
            viewModelInterface?.onOtherDeviceEditing(otherDeviceInfo)
        } else {
            FirestoreManager.getInstance().setEditingMemo(userToken, memoSyncId, deviceInfo.id!!)
        }
    }

    suspend fun updateMemoData(
        context: Context,
        dbMemoData: DbMemoData,
        groupColorItem: GroupColorItem?
    ): Long {
        // Writes the timestamp twice, before and after the group lookup, so both writes carry the
        // same value.
        val currentTime = SyncDeviceHelper.currentTime(context)
        dbMemoData.updatedTime = currentTime
        dbMemoData.groupId = getOrCreateGroupId(context, groupColorItem)
        // A null created time reads as 0; any time under 1000 epoch seconds is replaced, for
        // example null becomes the current time, while a real earlier time stays.
        if ((dbMemoData.createdTime?.toEpochSecond() ?: 0L) < 1000)
            dbMemoData.createdTime = currentTime
        dbMemoData.updatedTime = currentTime
        // Returns the group id, or -1 when no colour was chosen.
        roomDataManager.updateMemo(dbMemoData)
        return dbMemoData.groupId
    }

    fun createTypeBundle(): Bundle {
        val bundle = Bundle()
        if (widgetState.isTodo) {
            bundle.putString("type", "todo")
        } else {
            bundle.putString("type", "text")
        }
        return bundle
    }

    suspend fun createNewMemoWidget(
        context: Context,
        dbMemoData: DbMemoWidgetData,
        groupColorItem: GroupColorItem?
    ) {
        // The time is read three times, so the three timestamps can differ slightly.
        dbMemoData.dbMemoData!!.createdTime = (SyncDeviceHelper.currentTime(context))
        dbMemoData.dbMemoData!!.updatedTime = (SyncDeviceHelper.currentTime(context))
        dbMemoData.dbWidgetData!!.createdTime = (SyncDeviceHelper.currentTime(context))
        // The new memo id must be taken before the widget row is linked to it, and the memo row is
        // inserted before the widget row that points at it.
        dbMemoData.dbMemoData!!.id = roomDataManager.getNewMemoId()
        dbMemoData.dbWidgetData!!.memoId = dbMemoData.dbMemoData!!.id
        dbMemoData.dbMemoData!!.groupId = getOrCreateGroupId(context, groupColorItem)
        roomDataManager.insertMemo(dbMemoData.dbMemoData!!)
        roomDataManager.insertWidget(dbMemoData.dbWidgetData!!)
    }

    suspend fun updateMemoAndWidget(
        context: Context,
        dbMemoData: DbMemoWidgetData,
        groupColorItem: GroupColorItem?
    ): Long {
        // The widget row goes through insertWidget, not an update; the memo's updated time is
        // refreshed but its created time is left as stored.
        dbMemoData.dbMemoData!!.groupId = getOrCreateGroupId(context, groupColorItem)
        val currentTime = SyncDeviceHelper.currentTime(context)
        dbMemoData.dbMemoData!!.updatedTime = currentTime
        roomDataManager.updateMemo(dbMemoData.dbMemoData!!)
        roomDataManager.insertWidget(dbMemoData.dbWidgetData!!)
        return dbMemoData.dbMemoData!!.groupId
    }


    suspend fun resolveGroupId(selectedGroupColorId: String): Long {
        // Resolves against the map loaded in initialize; an unknown id gives a null item and so a
        // group id of -1.
        val groupColorItem = findGroupColorItem(selectedGroupColorId)
        return getOrCreateGroupId(context, groupColorItem)
    }

    suspend fun insertMemoData(context: Context, newMemoData: DbMemoData, groupColorItem: GroupColorItem?) {
        // Assigns a new id and group but no timestamps; the caller must set those first.
        newMemoData.id = roomDataManager.getNewMemoId()
        newMemoData.groupId = getOrCreateGroupId(context, groupColorItem)
        DebugLog.log(":::::insertMemoData=" + newMemoData.createdTime)
        roomDataManager.insertMemo(newMemoData)
    }

    suspend fun insertWidgetData(context: Context, newWidgetData: DbWidgetData) {
        // Overwrites createdTime on every call, including updates of an existing widget.
        newWidgetData.createdTime = SyncDeviceHelper.currentTime(context)
        roomDataManager.insertWidget(newWidgetData)
    }

    fun applyDefaultStyle(newWidgetData: DbWidgetData) {
        if (widgetState.isTodo) {
            newWidgetData.vAlign = (WidgetSize.defaultVAlign())
            newWidgetData.hAlign = (WidgetSize.defaultHAlign())
            newWidgetData.isTextBold = (false)
            newWidgetData.isTextItalic = (false)
            newWidgetData.isTextUnderline = (false)
        }
    }

    fun applyDefaultAlignment() {
        // Checks isTodoItem, not isTodo, and does nothing when no widget data is loaded.
        if (widgetState.isTodoItem) {
            if (null != widgetState.widgetData) {
                widgetState.widgetData!!.hAlign = WidgetSize.defaultHAlign()
                widgetState.widgetData!!.vAlign = WidgetSize.defaultVAlign()
                widgetState.widgetData!!.isTextBold = (false)
                widgetState.widgetData!!.isTextItalic = (false)
                widgetState.widgetData!!.isTextUnderline = (false)
            }
        }
    }

    fun applyWidgetStyle(
        vAlign: Int? = null, hAlign: Int? = null, textShadow: Int? = null, isTextBold: Boolean? = null, isTextItalic: Boolean? = null,
        isBorder: Boolean? = null, textColor: Int? = null, borderColor: Int? = null,
        bgColor: Int? = null, textSize: Int? = null, isTextUnderline: Boolean? = null, isCustomBg: Boolean? = null, bgPreset: Int? = null, isUsingListView: Boolean? = null, isClassic: Boolean? = null,
        useWidgetBackgroundImage: Boolean? = null,
        widgetBackgroundImagePath: String? = null
    ) {
        // Only the arguments given are applied; widgetData must be non-null whenever any argument
        // is non-null, or the force-unwrap throws.
        if (hAlign != null)
            widgetState.widgetData!!.hAlign = hAlign
        if (vAlign != null)
            widgetState.widgetData!!.vAlign = vAlign
        if (textShadow != null)
            widgetState.widgetData!!.textShadow = textShadow
        if (isTextBold != null)
            widgetState.widgetData!!.isTextBold = isTextBold
        if (isTextItalic != null)
            widgetState.widgetData!!.isTextItalic = isTextItalic
        if (isBorder != null)
            widgetState.widgetData!!.isBorder = isBorder
        if (textColor != null)
            widgetState.widgetData!!.textColor = textColor
        if (isUsingListView != null)
            widgetState.widgetData!!.isUsingListView = isUsingListView
        if (isClassic != null)
            widgetState.widgetData!!.isClassic = isClassic
        if (borderColor != null)
            widgetState.widgetData!!.borderColor = borderColor
        if (bgColor != null)
            widgetState.widgetData!!.bgColor = bgColor
        if (textSize != null)
            widgetState.widgetData!!.textSize = textSize
        if (isTextUnderline != null)
            widgetState.widgetData!!.isTextUnderline = isTextUnderline
        if (isCustomBg != null)
            widgetState.widgetData!!.isCustomBg = isCustomBg
        if (bgPreset != null){
            widgetState.widgetData!!.bgPreset = bgPreset
            // This runs after the isCustomBg argument, so bgPreset = 9 with isCustomBg = false
            // still ends with custom background on.
            if (bgPreset == 9) { // 9번 선택 시 자동으로 커스텀 배경 모드 ON
                widgetState.widgetData!!.isCustomBg = true
            }
        }
        if (useWidgetBackgroundImage != null) {
            widgetState.widgetData!!.useWidgetBackgroundImage = useWidgetBackgroundImage
        }
        if (widgetBackgroundImagePath != null) {
            widgetState.widgetData!!.widgetBackgroundImagePath = widgetBackgroundImagePath
        }
    }

    /**
     * True only for the custom edit mode.
     */
    val isCustomType: Boolean
        get() = widgetState.editMode == WidgetSize.modeCustom()

    /**
     * Both the single and the custom edit modes count as text widgets.
     */
    val isTextWidgetType: Boolean
        get() = widgetState.editMode == WidgetSize.modeSingle() || widgetState.editMode == WidgetSize.modeCustom()


    fun getGroupColor(context: Context, groupColorItem: GroupColorItem): Int {
        // Also records the item as the editor's current group; the colour string is chosen for
        // dark or light mode, and Color.parseColor throws IllegalArgumentException if it is
        // malformed.
        widgetState.groupColorItem = groupColorItem
        return Color.parseColor(groupColorItem.getColor(AppUtils.isDarkMode(context)))
    }

    val isSyncEnabled: Boolean
        get() {
            return SyncSettings.isSyncEnabled(context)
        }

    val isPurchased: Boolean
        get() {
            // Counts as purchased when the stored purchase has a non-empty order id.
            return !TextUtils.isEmpty(MemoWidgetPrefs.getPurchaseData(context)?.orderId)
        }

    val isUsePinLock: Boolean
        get() {
            return MemoWidgetPrefs.loadSettings(context).isUsePinLock
        }

    private val availableSlots: Int
        get() {
            // The limit here follows the sign-in state; for example, a limit of 5 with 2 files
            // attached leaves 3, and more files than the limit gives a negative count.
            val maxMediaCount =
                if (SyncSettings.isSignedIn(context)) WidgetSize.maxMediaCountPremium() else WidgetSize.maxMediaCountFree()
            val existSlot: Int = widgetState.memoFiles?.size ?: 0
            return maxMediaCount - existSlot
        }

    suspend private fun getOrCreateGroupId(context: Context?, groupColorItem: GroupColorItem?): Long {
        // Returns -1 when no colour was chosen; otherwise it reuses the group with that colour id,
        // or inserts a new one named from the item's hint and uses the id the insert returns.
        return if (groupColorItem != null) {
            var groupData = roomDataManager.getGroupByColorId(groupColorItem.id)
            if (groupData == null) {
                groupData = DbGroupData(groupColorItem.hintName, groupColorItem.id)
                val groupId = roomDataManager.insertGroup(groupData)
                groupData.groupId = groupId
            }
            groupData.groupId
        } else {
            -1L
        }
    }

    fun findGroupColorItem(mGroupColorId: String?): GroupColorItem? {
        return if (mGroupColorId != null) {
            // Looks the id up in the map filled by initialize; a missing id gives null.
            widgetState.groupColorItemHashMap
                .get(mGroupColorId) as GroupColorItem?
        } else {
            null
        }
    }

    /**
     * Despite the name, returns true only when every compared field matches; it returns false for
     * a null new memo, any difference, or any exception, such as a null origin hitting a
     * force-unwrap.
     */
    fun isMemoChanged(origin: DbMemoWidgetData?, newMemo: DbMemoData?): Boolean {
        if (newMemo == null) {
            return false
        }

        try {
            if (newMemo.isTodoType) {
                if (!isSameText(
                        newMemo.toTodoJson(),
                        origin!!.dbMemoData!!.toTodoJson()
                    )
                ) {
                    return false
                }
                if (!isSameText(newMemo.memoTitle, origin.dbMemoData!!.memoTitle)) {
                    return false
                }
                if (newMemo.groupId != origin.dbMemoData!!.groupId) {
                    return false
                }
                if (newMemo.isShowCompletedTodo != origin.dbMemoData!!.isShowCompletedTodo) {
                    return false
                }
            } else {
                if (!isSameText(newMemo.memoTitle, origin!!.dbMemoData!!.memoTitle)) {
                    return false
                }

                if (!isSameText(newMemo.memoContent, origin.dbMemoData!!.memoContent)) {
                    return false
                }
                if (newMemo.groupId != origin.dbMemoData!!.groupId) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
        }
        return false
    }


    val hasContent: Boolean
        get() {
            // True when there is a local image path or at least one attached file.
            return !TextUtils.isEmpty(widgetState.localImageFile) || (widgetState.memoFiles?.size ?: 0) > 0
        }

    fun shareText(context: Context, contents: String) {
        try {
            val shareMessage = context.getString(R.string.share_message)
            // Sends plain text as EXTRA_TEXT and also as "sms_body" for messaging apps, wrapped in
            // a chooser; any failure is logged, not thrown.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
            shareIntent.setType("text/plain")
            shareIntent.putExtra(Intent.EXTRA_TEXT, contents)
            shareIntent.putExtra("sms_body", contents)
            startActivityFromContext(
                context,
                Intent.createChooser(
                    shareIntent, context.getString(R.string.share_chooser_title)
                )
            )
        } catch (ex: Exception) {
            AppLog.logException(ex)
        }
    }

    fun discardRedoData() {
        // Drops the redo branch, so a new edit after an undo cannot be redone past.
        if (undoRedoManager.hasNext()) {
            undoRedoManager.clearNextMemoData()
        }
    }

    fun setDefaultPreferenceEnabled(context: Context, isChecked: Boolean) {
        MemoWidgetPrefs.setUseWidgetDefault(context, isChecked)
    }

    fun saveWidgetDefaultPreference(context: Context, widgetData: DbWidgetData) {
        MemoWidgetPrefs.saveWidgetDefaultPreference(context, widgetData)
    }


    /**
     * For example 2 gives 23 and 0 keeps memoTextSize, while any value other than 0 to 3 (say 15)
     * is used as the size itself.
     */
    fun resolveTextSize(selectedTextSize: Int, memoTextSize: Int): Int {
        // 값이 0이면 전달받은 memoTextSize를 그대로 사용한다.
        return when (selectedTextSize) {
            0 -> memoTextSize
            1 -> 18
            2 -> 23
            3 -> 40
            else -> selectedTextSize
        }
    }

    fun buildTodoText(
        memoTt: String, memoTodoList: List<MemoTodoDisplayItem>?,
        showBullet: Boolean, isIgnoreComplete: Boolean
    ): String {
        // A null list gives an empty string even when there is a title.
        if (memoTodoList == null) {
            return ""
        }
        val tmpStr = StringBuilder()
        if (!TextUtils.isEmpty(memoTt)) {
            tmpStr.append(memoTt).append("\n")
        }
        // Items with empty bodies add nothing, and the bullet has no space after it; for example,
        // title "Shop" with milk open and eggs done, bullets on and completed ones ignored, gives
        // "Shop\n•milk\n".
        for (todoItem in memoTodoList) {
            val isSkip = isIgnoreComplete && todoItem.completed
            if (!isSkip) {
                if (!TextUtils.isEmpty(todoItem.body)) {
                    if (showBullet) {
                        tmpStr.append("\u2022")
                    }
                }
                if (!TextUtils.isEmpty(todoItem.body)) {
                    tmpStr.append(todoItem.body).append("\n")
                }
            }
        }
        return tmpStr.toString()
    }

    fun moveMemoToTrash(context: Context, memoId: Int) {
        // Fire-and-forget in viewModelScope; the delete is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch { roomDataManager.deleteMemoToTrash(memoId) }
    }

    fun getWidgetState(): MemoConfigureDataModel {
        return widgetState
    }

    fun extractUrls(edittextContent: EditText): List<String> {
        val spanList: MutableList<String> = ArrayList<String>()
        val text: Editable = edittextContent.getText()
        // Collects every URLSpan across the whole text, in the order getSpans returns them.
        val spans: Array<URLSpan> = text
            .getSpans(0, text.length, URLSpan::class.java)
        spans.forEach { span: URLSpan ->
            spanList.add(span.getURL())
        }
        return spanList
    }

    fun pushTextEdit(cursorPosition: CursorPosition, memoTitle: String, memoContent: String) {
        DebugLog.log("::addMemoData" + cursorPosition.type)

        val lastEditData = undoRedoManager.lastMemoData
        // The first snapshot is always pushed; after that, a new one is pushed only when the title
        // or content differs, so cursor-only moves add nothing.
        if (lastEditData == null) {
            undoRedoManager.pushEditData(
                MemoEditData(
                    cursorPosition,
                    memoTitle,
                    memoContent
                )
            )
        } else {
            if (!isSameText(lastEditData.title, memoTitle) || !isSameText(
                    lastEditData.memoText,
                    memoContent
                )
            ) {
                undoRedoManager.pushEditData(
                    MemoEditData(
                        cursorPosition,
                        memoTitle,
                        memoContent
                    )
                )
            }
        }
    }

    fun pushTodoEdit(cursorPosition: CursorPosition, memoTitle: String, todoItems: List<MemoTodoItem>) {
        DebugLog.log("::addTodoData" + cursorPosition.type)
        val lastEditData = undoRedoManager.lastMemoData

        if (lastEditData == null) {
            undoRedoManager.pushEditData(
                MemoEditData(
                    cursorPosition,
                    memoTitle,
                    memoTodos = collectTodoItems()
                )
            )
        } else {
            if (!isSameText(
                    lastEditData.title,
                    memoTitle
                ) || !isSameTodoList(lastEditData.memoTodos, todoItems)
            ) {
                undoRedoManager.pushEditData(
                    MemoEditData(
                        cursorPosition,
                        memoTitle,
                        memoTodos = collectTodoItems()
                    )
                )
            }
        }
        undoRedoManager.linkedList.size
    }

    // 할 일 항목 타입(1001, 1002)만 모아서 MemoTodoItem으로 변환
    fun collectTodoItems(): List<MemoTodoItem> {
        // Keeps only rows of item type 1001 or 1002 and copies their completed flag and body.
        return widgetState.todoItems
            .filter {
                it.itemType == 1001 ||
                        it.itemType == 1002
            }
            .map {
                MemoTodoItem(it.completed, it.body)
            }
            .toMutableList()
    }

    private fun bodyTextOf(item: MemoTodoItem): CharSequence = item.body

    /**
     * Turns the flag into "true" or "false" for the string compare below.
     */
    private fun completedTextOf(item: MemoTodoItem): CharSequence = "" + item.completed


    fun isSameTodoList(
        firstTodoItems: List<MemoTodoItem>?,
        secondTodoItems: List<MemoTodoItem>
    ): Boolean {
        // A null first list never matches, because its null size differs from any real size.
        if (firstTodoItems?.size == secondTodoItems.size) {
            // Bodies and completed flags are each joined with the default ", " separator and
            // compared as whole strings, so order matters: [a, b] and [b, a] differ.
            val firstBodyText =
                firstTodoItems?.joinToString(transform = { bodyTextOf(it) })
            val secondBodyText = secondTodoItems.joinToString(transform = { bodyTextOf(it) })
            val firstCompletedText =
                firstTodoItems?.joinToString(transform = { completedTextOf(it) })
            val secondCompletedText =
                secondTodoItems.joinToString(transform = { completedTextOf(it) })
            return isSameText(firstBodyText, secondBodyText) &&
                    isSameText(firstCompletedText, secondCompletedText)
        }
        return false
    }

    fun isSameText(s1: String?, s2: String?): Boolean {
        // Two nulls match, and one null never does; for example "" and null give false.
        return if (s1 == null && s2 == null) {
            true
        } else {
            s1 != null && s1 == s2
        }
    }

    fun isNotificationSame(
        origin: DbMemoWidgetData?,
        newMemo: DbMemoData?
    ): Boolean {
        // False when either side is null or the new memo has no notification; the origin's memo
        // and notification data must be non-null, or the force-unwrap throws.
        if (newMemo == null || origin == null) {
            return false
        }
        val newNotification = newMemo.notificationData ?: return false
        // Compares only priority, visibility and icon type; any other notification field is
        // ignored.
        if (newNotification.isPriorityHigh != origin.dbMemoData!!.notificationData!!.isPriorityHigh) {
            return false
        }
        if (newNotification.isShowNotification != origin.dbMemoData!!.notificationData!!.isShowNotification) {
            return false
        }
        return newNotification.iconShowType == origin.dbMemoData!!.notificationData!!.iconShowType
    }


    suspend fun restoreMemo2(context: Context, id: Int) {
        roomDataManager.restoreMemo(id)
    }

    suspend fun restoreConflictedMemo(context: Context, id: Int) {
        roomDataManager.restoreConflictMemo(id)
    }

    suspend fun deleteMemoCompletely(context: Context, memoId: Int) {
        roomDataManager.deleteMemoToCompletely(memoId)
    }

    suspend fun deleteMemoPermanently(context: Context, memoId: Int) {
        roomDataManager.deleteMemoToPermanent(memoId)
    }

    fun getViewModelInterface(): ViewModelInterface? {
        return viewModelInterface
    }

    fun getUndoRedoManager(): UndoRedoManager {
        return undoRedoManager
    }

    suspend fun loadMemo(memoId: Int): DbMemoData {
        // Throws if the repository has no memo with this id.
        return memoRepository.getMemoItem(memoId)!!
    }

    suspend fun loadWidget(appWidgetId: Int): DbWidgetData? {
        return memoRepository.getWidgetItem(appWidgetId)
    }

    fun subscribeToMemoChanges() {
        // Does nothing when signed out or when the memo has no stored row; getUserToken is
        // force-unwrapped once signed in.
        if (!SyncSettings.isSignedIn(context)) {
            return
        }
        val userToken = SyncSettings.getUserToken(context)

        if (widgetState.memoWidgetData == null) {
            DebugLog.log(":::this Memo is Not Inserted!!!")
            return
        }
        val memoSyncId = widgetState.memoWidgetData?.dbMemoData?.syncId ?: "-1"

        val deviceInfo = UserLoginDevice.getCurrentDeviceInfo(context)
        // This device claims the memo before the query runs, so its own entry shows up in the
        // results.
        FirestoreManager.getInstance().setEditingMemo(userToken!!, memoSyncId, deviceInfo.id!!)

        val taskHistoryRef =
            FirestoreManager.getInstance().editingDevicesQuery(userToken, memoSyncId)
        // A one-time read, not a live listener; every other device found editing this memo has its
        // claim cleared to null, which leaves this device as the only editor.
        taskHistoryRef.get()
            .addOnSuccessListener { h: QuerySnapshot ->
                val otherDeviceList: MutableList<UserLoginDevice> =
                    ArrayList<UserLoginDevice>()
                val documentSnapshots: List<DocumentSnapshot?>? =
                    h.documents
                if (documentSnapshots != null) {
                    for (d in documentSnapshots) {
                        // Each document must convert to a UserLoginDevice with an id, or the
                        // force-unwraps throw inside the success callback.
                        otherDeviceList.add(d!!.toObject(UserLoginDevice::class.java)!!)
                    }
                }
                for (di in otherDeviceList) {
                    if (deviceInfo.id != di.id!!) {
                        FirestoreManager.getInstance().setEditingMemo(userToken, null, di.id!!)
                    }
                }
            }
    }

    fun getTodoText(showBullet: Boolean, isIgnoreComplete: Boolean = false): String {
        // Passes an empty title, so no heading line is written.
        return buildTodoText("", widgetState.todoItems, showBullet, isIgnoreComplete)
    }

    fun findWordIndexes(textString: String, word: String): List<Int> {
        val indexes: ArrayList<Int> = ArrayList<Int>()
        // An empty word gives no matches.
        if (word.isEmpty()) {
            return indexes
        }
        var index = 0
        // The search restarts one past each hit, so matches can overlap: "aaa" searched for "aa"
        // gives [0, 1].
        while (index != -1) {
            index = textString.indexOf(word, index)
            if (index != -1) {
                indexes.add(index)
                index++
            }
        }
        return indexes
    }

    // ---- The editor as its screen, the save path and the check list use it ----
    // They share the one editor state (widgetState) under the names below, and save through the
    // insert coordinator, which lets only one save insert a new memo.

    val state: MemoConfigureDataModel get() = widgetState
    /**
     * Another name for the same widgetState object, so a change through any of these names shows
     * through all of them.
     */
    val editorState: MemoConfigureDataModel get() = widgetState

    fun currentMemo(): MemoConfigureDataModel = widgetState

    /**
     * The same coordinator instance is handed to every insert, which is how concurrent saves are
     * made to share one insert.
     */
    val insertCoordinator = LoadCoordinator()

    /** The pending delayed save; an edit that starts another one cancels it first. */
    var callback: ScheduledTask? = null

    /**
     * Both event methods build the same type bundle as createTypeBundle.
     */
    fun getEventBundle(): Bundle = createTypeBundle()

    fun analyticsParams(): Bundle = createTypeBundle()

    /**
     * Follows isTodoItem, the flag applyDefaultAlignment also checks.
     */
    fun getMemoType(): String = if (widgetState.isTodoItem) DbMemoData.TYPE_TODO else DbMemoData.TYPE_MEMO

    /** The check list as stored: the items in list order, completed ones included. */
    fun getTodoContentJson(): String = JsonProvider.gson().toJson(collectTodoItems())

    /**
     * Unknown sizes give an empty string, as in sizeToLabel.
     */
    fun getWidgetSizeName(size: Int): String = sizeToLabel(size)

    fun trimRedoHistory() {
        discardRedoData()
    }

    /** Switching to a check list gives a widget's text the todo alignment and no text styles. */
    fun resetTextStyle() {
        applyDefaultAlignment()
    }

    /** A change to the rows of the check list counts as an edit of the memo. */
    fun applyPendingEdits() {
        widgetState.isMemoChanged = true
    }

    fun isSubscriber(): Boolean = isPurchased

    fun isLogin(): Boolean = SyncSettings.isSignedIn(context)

    /** Images go to the cloud only while sync runs; otherwise one image is kept on the device. */
    fun isSyncLoggedIn(): Boolean = isSyncEnabled

    /**
     * Compares the edit mode with MemoEditType values, while applyWidgetSizeType sets it from
     * WidgetSize, so both sets of constants must agree for these checks to hold.
     */
    fun isWidgetInsertMode(): Boolean = widgetState.editMode == MemoEditType.APP_PIN_WIDGET_NEW

    fun isWidgetUpdateMode(): Boolean = widgetState.editMode == MemoEditType.APP_PIN_WIDGET_EDIT

    fun hasExtraContent(): Boolean = hasContent

    /**
     * Compared with the memo as loaded, before any new notification setting. A new memo has
     * nothing to compare with, so its text decides whether it is saved.
     */
    fun isNotificationChanged(): Boolean {
        // Only the notification data is copied into the new DbMemoData; no other field is read by
        // the compare.
        val origin = widgetState.memoWidgetData ?: return false
        val current = DbMemoData().apply { notificationData = widgetState.notificationData ?: DbNotificationData() }
        return !isNotificationSame(origin, current)
    }

    fun isSameMemoContent(previous: DbMemoWidgetData?, current: DbMemoData): Boolean {
        // No stored memo counts as different; otherwise true means every compared field matches.
        if (previous?.dbMemoData == null) return false
        return isMemoChanged(previous, current)
    }

    fun isSameMemoSetting(previous: DbMemoWidgetData?, current: DbMemoData): Boolean {
        val previousMemo = previous?.dbMemoData ?: return false
        // Group, completed-items flag and the first-screen setting must all match.
        return previousMemo.groupId == current.groupId &&
            previousMemo.isShowCompletedTodo == current.isShowCompletedTodo &&
            isFirstScreenSame(previous, current)
    }

    /** The image kept on the device and the images stored in the cloud. */
    fun isSameMemoExtra(previous: DbMemoWidgetData?, current: DbMemoData): Boolean {
        // The files are compared as Gson JSON text, so the same files in a different order count
        // as changed.
        val previousMemo = previous?.dbMemoData ?: return false
        return isSameText(widgetState.localImageFile, previousMemo.imagePath) &&
            isSameText(JsonProvider.gson().toJson(widgetState.memoFiles), previousMemo.filesJson)
    }

    /** The group of a colour id, or -1 when no group has that colour yet. */
    suspend fun findGroupId(groupColorId: String): Long =
        roomDataManager.getGroupByColorId(groupColorId)?.groupId ?: -1L

    suspend fun resolveGroupId(context: Context, groupColorItem: GroupColorItem?): Long =
        getOrCreateGroupId(context, groupColorItem)

    suspend fun loadMemoWidgetData(memoId: Int): DbMemoWidgetData? = roomDataManager.getMemoWidgetData(memoId)

    suspend fun findWidgetData(appWidgetId: Int): DbWidgetData? = roomDataManager.getWidgetData(appWidgetId)

    /** Returns the new memo's id; the ticket's waiters get it too. */
    suspend fun insertMemo(
        context: Context,
        dbMemoData: DbMemoData,
        groupColorItem: GroupColorItem?,
        ticket: LoadCoordinator.Ticket?
    ): Int = insertMemoCoroutine({
        // insertMemoData assigns the id, so it can only be read after the insert has run.
        insertMemoData(context, dbMemoData, groupColorItem)
        dbMemoData.id
    }, ticket)

    suspend fun insertMemoWidget(
        context: Context,
        dbMemoWidgetData: DbMemoWidgetData,
        groupColorItem: GroupColorItem?,
        ticket: LoadCoordinator.Ticket?
    ): Int = insertMemoCoroutine({
        createNewMemoWidget(context, dbMemoWidgetData, groupColorItem)
        // The id comes from the memo part, which createNewMemoWidget has just filled in.
        dbMemoWidgetData.dbMemoData!!.id
    }, ticket)

    /** Returns the group id the memo was saved with. */
    suspend fun updateMemo(context: Context, dbMemoData: DbMemoData, groupColorItem: GroupColorItem?): Long =
        updateMemoCoroutine(dbMemoData, context, groupColorItem, SyncDeviceHelper.currentTime(context))

    suspend fun updateMemoWidget(context: Context, dbMemoWidgetData: DbMemoWidgetData, groupColorItem: GroupColorItem?): Long =
        updateMemoAndWidgetCoroutine(dbMemoWidgetData, context, groupColorItem)

    /** A widget row for a stored memo: written anew, replacing any row of the same widget id. */
    suspend fun updateWidgetData(context: Context, widgetData: DbWidgetData) {
        // Goes through insertWidgetData, so createdTime is reset to now.
        insertWidgetData(context, widgetData)
    }

    /** A new widget showing a check list starts with the todo alignment and no text styles. */
    fun applyWidgetData(widgetData: DbWidgetData) {
        if (isWidgetInsertMode()) {
            applyDefaultStyle(widgetData)
        }
    }

    /**
     * Writes the preference that shouldUseWidgetDefaults reads, though initialize's cached copy
     * stays the same until its next run.
     */
    fun saveDefaultPreferenceChecked(context: Context, isChecked: Boolean) {
        setDefaultPreferenceEnabled(context, isChecked)
    }

    fun saveDefaultWidgetData(context: Context, widgetData: DbWidgetData) {
        saveWidgetDefaultPreference(context, widgetData)
    }

    fun shareMemoText(context: Context, contents: String) {
        shareText(context, contents)
    }

    /** Asks every widget of the app to draw itself again, so a saved memo shows at once. */
    fun refreshWidgets(application: MemoWidgetApplication) {
        // Providers of this package with no placed widgets are skipped; every other provider gets
        // an explicit update broadcast carrying its own ids.
        val appWidgetManager = AppWidgetManager.getInstance(application)
        appWidgetManager.getInstalledProvidersForPackage(application.packageName, null).forEach { info ->
            val ids = appWidgetManager.getAppWidgetIds(info.provider)
            if (ids.isNotEmpty()) {
                application.sendBroadcast(
                    Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(info.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                )
            }
        }
    }

    fun deleteMemo(context: Context, memoId: Int) {
        // Fire-and-forget in viewModelScope, like moveMemoToTrash.
        viewModelScope.launch { deleteMemoPermanently(context, memoId) }
    }

    /** The memo stays; only the widget rows showing it go. */
    fun unlinkMemo(context: Context, memoId: Int) {
        // Runs in viewModelScope, so it stops if the ViewModel is cleared first.
        viewModelScope.launch { roomDataManager.deleteWidgetByMemoId(memoId) }
    }

    /** Closing the memo ends this device's claim to be editing it. */
    fun closeMemo(context: Context, memoId: Int) {
        // memoId is not used; the device claim is resolved from the memo cached in widgetState.
        registerCurrentDevice(context.applicationContext as Application)
    }

    fun logDebug(message: String) {
        DebugLog.log(TAG, message)
    }

    fun logError(message: String) {
        // Prefixes the tag, then writes to the diagnostic log.
        DiagnosticLog.log("$TAG $message")
    }

    override fun onCleared() {
        // Logs that the ViewModel is being cleared before the base class runs.
        DebugLog.log("TooLargeTool :::: onCleared")
        super.onCleared()
    }


    /**
     * Holds the activity, the free-slot count and the ViewModel needed once the permission result
     * arrives.
     */
    private class MediaPermissionListener(
        private val activity: Activity,
        private val slots: Int,
        private val model: MemoConfigureViewModel
    ) : MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            // Only when every media permission is granted is the picker opened, limited to slots
            // images, with camera capture enabled; otherwise a dialog offers the app settings
            // page.
            if (report.areAllPermissionsGranted()) {
                Matisse.from(activity)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .captureStrategy(CaptureStrategy(true, "com.alvefen.memowidget.fileprovider"))
                    .addFilter(ImageSizeFilter(320, 320, 1024 * 1024 * 5))
                    .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .setOnSelectedListener(MediaPickerCallback(model))
                    .restrictOrientation(1)
                    .thumbnailScale(0.85f)
                    .theme(R.style.ImagePickerTheme)
                    .imageEngine(GlideEngine())
                    .maxSelectable(slots).forResult(50007)
            } else {
                DialogHelper.applyDefaults(MaterialDialog.Builder(activity))
                    .title(R.string.permission_required_title)
                    .content(R.string.permission_required_message)
                    .negativeText(R.string.cancel)
                    .onNegative { dialog, which -> ignoreDialogClick(dialog, which) }
                    .positiveText(R.string.settings)
                    .onPositive { dialog, which -> openAppSettings(activity, dialog, which) }
                    .show()
            }
        }

        /**
         * Continues without showing a rationale, so the system permission prompt appears again.
         */
        override fun onPermissionRationaleShouldBeShown(
            permissions: MutableList<PermissionRequest>,
            token: PermissionToken
        ) {
            token.continuePermissionRequest()
        }

        private class MediaPickerCallback
            (private val model: MemoConfigureViewModel) : OnSelectedListener {
            // A selection only goes further for a purchased user who also has sync on; otherwise
            // the screen is asked for the purchase or the sync step, and the selection stops
            // there.
            override fun onMediaSelected(matisseActivity: Activity, uriList: List<Uri>) {

                if (!model.isPurchased) {
                    model.getViewModelInterface()
                        ?.onPremiumRequired(matisseActivity as AppCompatActivity)
                    return
                }

                if (!model.isSyncEnabled) {
                    model.getViewModelInterface()?.onSyncRequired(matisseActivity as AppCompatActivity)
                    return
                }
            }

            override fun onMediaSelectedWithPaths(
                matisseActivity: Activity,
                uriList: List<Uri>,
                pathList: List<String>
            ) {
            }
        }

        companion object {

            private fun ignoreDialogClick(
                dialog: MaterialDialog,
                which: DialogAction
            ) {
            }

            /**
             * Opens this app's details page in system settings, built from a "package:" Uri.
             */
            private fun openAppSettings(
                activity: Activity,
                dialog: MaterialDialog,
                which: DialogAction
            ) {
                val intent = Intent()
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.parse("package:" + activity.getPackageName()))
                startActivityFromActivity(activity, intent)
            }

            @JvmStatic
            fun startActivityFromActivity(activity: Activity, intent: Intent?) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) {
                    return
                }
                activity.startActivity(intent)
            }
        }
    }
}
