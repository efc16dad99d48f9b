/*
 * Saves a memo with a resolved group id and a fresh update time, then inserts its widget row, and
 * returns the group id.
 */
package unnamed

import android.content.Context
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.DbMemoWidgetData

internal suspend inline fun MemoConfigureViewModel.updateMemoAndWidgetCoroutine(
    data: DbMemoWidgetData,
    context: Context,
    item: GroupColorItem?,
): Long {
    // Both the memo part and the widget part must be non-null, or the !! throws.
    val m = data.dbMemoData!!
    val grpId = resolveGroupId(context, item)
    m.groupId = grpId
    m.updatedTime = SyncDeviceHelper.currentTime(context)
    val rows = roomDataManager.updateMemo(m)
    logDebug("UPDATE_MEMO_WIDGET_ROWS=$rows memoId=${m.id}")
    // A zero row count is only logged; the widget insert still runs afterwards.
    if (rows <= 0) logError("UPDATE_ROWS=0 memoId=${m.id}")
    roomDataManager.insertWidget(data.dbWidgetData!!)
    return m.groupId
}
