package unnamed

import android.content.Context
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.data.DbMemoWidgetDataSort
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.firstscreen.data.MemoGroupProviderItem
import java.time.OffsetDateTime

/**
 * The memos of the lock screen ("first screen"). It shows the memos that are not deleted and have
 * "show on lock screen" on, in the order the main list's sort setting gives (title, updated,
 * created or the user's own order), the same list RoomMemoContentProvider hands out as
 * selectMemoDatas.
 */
class FirstscreenDataManager(private val roomDataManager: RoomDataManager) {

    suspend fun loadMemoItems(context: Context): ArrayList<MemoGroupProviderItem> {
        val memos = ArrayList(roomDataManager.getMemoGroupListShowFirstScreen() ?: emptyList())
        memos.sortWith(comparator(context))
        // Rows without memo data are left out.
        return memos.mapNotNullTo(ArrayList()) { toProviderItem(it) }
    }

    /**
     * Saves what the lock screen can change on a memo: its todo list (a tick) and the
     * show-completed switch. The memo is read again first, so other fields keep their stored values.
     */
    suspend fun updateMemoItem(context: Context, item: MemoGroupProviderItem) {
        val memo = roomDataManager.getMemoDataOrNull(item.idx) ?: return
        memo.todoContentJson = item.todoContentJson
        memo.isShowCompletedTodo = item.isShowCompletedTodo
        memo.updatedTime = OffsetDateTime.now()
        roomDataManager.updateMemo(memo)
    }

    private fun comparator(context: Context): Comparator<DbMemoGroupData> {
        val sortType = MemoWidgetPrefs.getSortType(context)
        val sortOrder = MemoWidgetPrefs.getSortOrder(context) ?: ""
        // Any other sort type sorts by update time, like the main list.
        return when (sortType) {
            DbMemoWidgetDataSort.TYPE_MEMO_CONTENT -> DbMemoWidgetDataSort.TitleCompare(sortType, sortOrder)
            DbMemoWidgetDataSort.TYPE_MEMO_INSERTED_TIME -> DbMemoWidgetDataSort.InsertDateCompare(sortType, sortOrder)
            DbMemoWidgetDataSort.TYPE_MEMO_USER -> DbMemoWidgetDataSort.UserCompare(sortType)
            else -> DbMemoWidgetDataSort.UpdateDateCompare(sortType, sortOrder)
        }
    }

    private fun toProviderItem(data: DbMemoGroupData): MemoGroupProviderItem? {
        val memo = data.dbMemoData ?: return null
        return MemoGroupProviderItem().apply {
            idx = memo.id
            title = memo.memoTitle
            content = memo.memoContent
            todoContentJson = memo.todoContentJson
            memoType = memo.memoType ?: "memo"
            imageUri = memo.imagePath
            filesJson = memo.filesJson
            sortOrder = memo.sortOrder.toString()
            createdTime = memo.createdTime?.toString()
            updatedTime = memo.updatedTime?.toString()
            groupId = data.dbGroupData?.groupId ?: -1L
            groupColor = data.dbGroupData?.groupColorId ?: "default"
            isPinMemo = memo.isPinned
            isShowFirstscreen = memo.isShowFirstScreen
            isShowCompletedTodo = memo.isShowCompletedTodo
        }
    }
}
