/*
 * Sets a memo's group and stores it through roomDataManager, fills both timestamps when the
 * creation time looks unset, and returns the group id.
 */
package unnamed

import android.content.Context
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.DbMemoData
import java.time.OffsetDateTime

internal suspend inline fun MemoConfigureViewModel.updateMemoCoroutine(
    data: DbMemoData,
    context: Context,
    item: GroupColorItem?,
    now: OffsetDateTime,
): Long {
    val grpId = resolveGroupId(context, item)
    data.groupId = grpId
    // A null creation time counts as 0, so it gets both timestamps set to now, as does any time
    // under 1000 epoch seconds. Otherwise updatedTime is left as passed in.
    if ((data.createdTime?.toEpochSecond() ?: 0L) < 1000L) {
        data.createdTime = now
        data.updatedTime = now
    }
    val rows = roomDataManager.updateMemo(data)
    logDebug("UPDATE_MEMO_ROWS=$rows memoId=${data.id}")
    if (rows <= 0) logError("UPDATE_ROWS=0 memoId=${data.id}")
    return data.groupId
}
