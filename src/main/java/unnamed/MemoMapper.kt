package unnamed

import com.alvefen.memowidget.core.data.MemoData
import com.alvefen.memowidget.core.db.DbMemoData
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

/** Turns the app's older memo item (MemoData: imports, backups) into the Room memo row. */
object MemoMapper {
    /**
     * The memo row of a MemoData: id, title, text or todo list, group, order, pin, lock-screen and
     * notification settings; deleteYN "y" puts it in the trash. Times are epoch milliseconds in
     * the device's zone.
     */
    @JvmStatic
    fun toDbMemoData(memo: MemoData): DbMemoData {
        val dbMemoData = DbMemoData()
        dbMemoData.id = memo._id
        dbMemoData.memoTitle = memo.title
        if (memo.isMemoTodoType()) {
            dbMemoData.memoType = DbMemoData.TYPE_TODO
            dbMemoData.todoContentJson = memo.toTodoJson()
        } else {
            dbMemoData.memoType = DbMemoData.TYPE_MEMO
            dbMemoData.memoContent = memo.contents
        }
        dbMemoData.deleteType = if ("y".equals(memo.deleteYN, ignoreCase = true)) {
            DbMemoData.DeleteType.DELETE_TO_TRASH
        } else {
            DbMemoData.DeleteType.NOT_DELETED
        }
        dbMemoData.groupId = memo.groupsId
        dbMemoData.sortOrder = memo.sortOrder
        dbMemoData.imagePath = memo.imagePath
        dbMemoData.isPinned = memo.isPinnedMemo
        if (memo.isPinnedMemo) {
            dbMemoData.pinnedTime = toDateTime(memo.pinnedMemoTime)
        }
        dbMemoData.isShowFirstScreen = memo.isShowFirstScreen
        dbMemoData.isShowCompletedTodo = memo.isShowCompletedTodo
        dbMemoData.notificationData = memo.notificationData
        dbMemoData.createdTime = toDateTime(memo.insertDate)
        dbMemoData.updatedTime = toDateTime(memo.updateDate)
        return dbMemoData
    }

    private fun toDateTime(epochMillis: Long): OffsetDateTime =
        OffsetDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())
}
