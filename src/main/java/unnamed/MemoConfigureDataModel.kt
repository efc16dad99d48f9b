package unnamed

import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.data.MemoTodoDisplayItem
import com.alvefen.memowidget.core.db.DbMemoWidgetData
import com.alvefen.memowidget.core.db.DbNotificationData
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.core.firestore.SyncFileItem
import com.alvefen.memowidget.data.WidgetDefaultPreference

/**
 * Mutable state for the memo configure screen. As a data class, equals, hashCode and copy() use
 * only the constructor properties, so a copy starts with both lateinit fields below unset.
 */
data class MemoConfigureDataModel(

    // 기존 메모 내용
    var savedDbMemoWidgetData: DbMemoWidgetData? = null,
    var isFirstShow: Boolean = true, // 최초 메모 보기 화면 처리

    var isMemoChanged: Boolean = false,

    var isTodoItem: Boolean = false,

    // 최초 입력 화면 표시 여부.
    var isShowFirstscreen: Boolean = true,

    // 기존 알림 상태
    var notificationData: DbNotificationData? = DbNotificationData(),

    var editMode: Int = MemoLayoutConfig.defaultEditMode(), // 편집 모드

    var isCallNewTodoMode: Boolean = false,

    var memoId: Int = -1,
    var syncId: String? = null,
    var appWidgetId: Int = 0,

    var type: Int = MemoLayoutConfig.defaultMemoType(), // memo type

    var widgetClickedPosition: Int = 0,

    var groupColorId: String? = "", // 데이터에 저장된 groupColorId. 현재 편집되는 groupColorId 아님.
    var localImageFile: String? = null,
    var memoFiles: MutableList<SyncFileItem>? = null,

    val todoDisplayItemList: MutableList<MemoTodoDisplayItem> = ArrayList(),

    // 편집 중인 위젯 DB 데이터.
    var editWidgetData: DbWidgetData = DbWidgetData(),

    var editGroupColor: GroupColorItem? = null, // 현재 편집 적용중인 그룹 색상(groupColorId)

    var isShowCompletedTodo: Boolean = true,
    var isTrashMode: Boolean = false,

    var isConflictMode: Boolean = false,
    var SIZE: Int = 0,

    var isLinkDisabled: Boolean = false,

    var saveTraceId: String = "",

    var isBindingMemo: Boolean = false,

    var editorBoundMemoId: Int = -1,

    var editorBoundAppWidgetId: Int = 0
) {
    /**
     * Both lateinit fields must be assigned before their first read, or Kotlin throws
     * UninitializedPropertyAccessException. Neither is compared in equals.
     */
    lateinit var groupColorItemHashMap: Map<String, GroupColorItem>
    lateinit var widgetDefaultPreference: WidgetDefaultPreference

    // The save path (ConfigureSaveDelegate) names the same fields by what they hold for a save:
    // the widget type is the "type" extra (MemoEditType.APP_WIDGET or APP_PIN_WIDGET), the bound
    // ids are the editorBound ones, and a modified memo is a dirty one.
    var widgetType: Int
        get() = type
        set(value) { type = value }
    var isTodo: Boolean
        get() = isTodoItem
        set(value) { isTodoItem = value }
    var groupColorItem: GroupColorItem?
        get() = editGroupColor
        set(value) { editGroupColor = value }
    var boundMemoId: Int
        get() = editorBoundMemoId
        set(value) { editorBoundMemoId = value }
    var boundAppWidgetId: Int
        get() = editorBoundAppWidgetId
        set(value) { editorBoundAppWidgetId = value }
    var memoWidgetData: DbMemoWidgetData?
        get() = savedDbMemoWidgetData
        set(value) { savedDbMemoWidgetData = value }
    var widgetData: DbWidgetData
        get() = editWidgetData
        set(value) { editWidgetData = value }
    val todoItems: MutableList<MemoTodoDisplayItem>
        get() = todoDisplayItemList
    var imagePath: String?
        get() = localImageFile
        set(value) { localImageFile = value }
    val files: List<SyncFileItem>?
        get() = memoFiles
    var isShowFirstScreen: Boolean
        get() = isShowFirstscreen
        set(value) { isShowFirstscreen = value }
    var isModified: Boolean
        get() = isMemoChanged
        set(value) { isMemoChanged = value }
    var isDirty: Boolean
        get() = isMemoChanged
        set(value) { isMemoChanged = value }

    // The check list controller reads the list and the two todo switches through calls.
    fun todoItems(): MutableList<MemoTodoDisplayItem> = todoDisplayItemList

    fun isTodoMode(): Boolean = isTodoItem

    fun setTodoMode(isTodoMode: Boolean) {
        isTodoItem = isTodoMode
    }

    fun isCompletedExpanded(): Boolean = isShowCompletedTodo

    fun setCompletedExpanded(isExpanded: Boolean) {
        isShowCompletedTodo = isExpanded
    }
}
