package unnamed

import com.alvefen.memowidget.core.data.MemoData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbWidgetData
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Converts between MemoData, the flat memo-and-widget form of backups and widget setup, and the
 * Room rows: the memo row (DbMemoData) and the widget row (DbWidgetData).
 */
object MemoMapper {

    /**
     * The memo row of a MemoData. A todo memo keeps its items as todoContentJson. Dates of 0 stay
     * unset, so the insert fills them with the current time.
     */
    @JvmStatic
    fun toDbMemoData(memo: MemoData): DbMemoData {
        val data = DbMemoData()
        data.id = memo._id
        data.memoType = if (memo.isMemoTodoType()) DbMemoData.TYPE_TODO else DbMemoData.TYPE_MEMO
        data.memoTitle = memo.title
        data.memoContent = memo.contents
        if (memo.isMemoTodoType()) {
            data.todoContentJson = memo.toTodoJson()
        }
        data.groupId = memo.groupsId
        data.sortOrder = memo.sortOrder
        data.imagePath = memo.imagePath
        data.isPinned = memo.isPinnedMemo
        data.pinnedTime = toTime(memo.pinnedMemoTime)
        data.isShowFirstScreen = memo.isShowFirstScreen
        data.isShowCompletedTodo = memo.isShowCompletedTodo
        data.notificationData = memo.notificationData
        data.deleteType = if ("y".equals(memo.deleteYN, ignoreCase = true)) {
            DbMemoData.DeleteType.DELETE_TO_TRASH
        } else {
            DbMemoData.DeleteType.NOT_DELETED
        }
        data.createdTime = toTime(memo.insertDate)
        data.updatedTime = toTime(memo.updateDate)
        return data
    }

    /** The widget row of a MemoData: its style, tied to the memo by memoId. */
    @JvmStatic
    fun toDbWidgetData(memo: MemoData): DbWidgetData {
        val data = DbWidgetData()
        data.widgetId = memo.widgetId
        data.memoId = memo._id
        data.widgetSize = memo.widgetSize
        data.textSize = memo.textSize
        data.textColor = memo.textColor
        data.textShadow = memo.textShadow
        data.hAlign = memo.align
        data.vAlign = memo.valign
        data.bgColor = memo.bgColor
        data.borderColor = memo.borderColor
        data.bgPreset = memo.bgPreset
        data.isCustomBg = isYes(memo.bgCustomYN)
        data.isUsingListView = isYes(memo.usinglistview_YN)
        data.isClassic = isYes(memo.classicYN)
        data.isTextBold = isYes(memo.boldYN)
        data.isTextItalic = isYes(memo.italicYN)
        data.isTextUnderline = isYes(memo.underlineYN)
        data.isBorder = isYes(memo.borderYN)
        data.widgetBackgroundImagePath = memo.widgetBackgroundImage
        data.useWidgetBackgroundImage = memo.useWidgetBackgroundImage
        return data
    }

    /** The backup form of a memo row; group color and name are filled in by the caller. */
    @JvmStatic
    fun toBackupData(data: DbMemoData): MemoData {
        val memo = MemoData()
        memo._id = data.id
        memo.type = data.memoType
        memo.title = data.memoTitle
        memo.contents = data.memoContent
        if (data.isTodoType) {
            memo.memoTodoItems = ArrayList(data.getMemoTodoItems())
        }
        memo.groupsId = data.groupId
        memo.sortOrder = data.sortOrder
        memo.imagePath = data.imagePath
        memo.isPinnedMemo = data.isPinned
        memo.pinnedMemoTime = toMillis(data.pinnedTime)
        memo.isShowFirstScreen = data.isShowFirstScreen
        memo.isShowCompletedTodo = data.isShowCompletedTodo
        memo.notificationData = data.notificationData
        memo.deleteYN = if (data.deleteType == DbMemoData.DeleteType.DELETE_TO_TRASH) "y" else "n"
        memo.insertDate = toMillis(data.createdTime)
        memo.updateDate = toMillis(data.updatedTime)
        return memo
    }

    // Backups say "y"; a widget config exported by getMemoWigetDataJSON says "true".
    private fun isYes(value: String?): Boolean = "y".equals(value, ignoreCase = true) || "true".equals(value, ignoreCase = true)

    private fun toTime(millis: Long): OffsetDateTime? =
        if (millis > 0) OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()) else null

    private fun toMillis(time: OffsetDateTime?): Long = time?.toInstant()?.toEpochMilli() ?: 0L
}
