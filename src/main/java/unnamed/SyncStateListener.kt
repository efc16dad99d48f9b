package unnamed

import com.alvefen.memowidget.core.db.DbMemoData

/**
 * Told by the cloud sync what arrived from the server: memos applied (the changed ones, and whether
 * this was the first snapshot after the listeners were registered), conflicts made, groups applied,
 * and another device asking this one to refresh.
 */
interface SyncStateListener {
    fun onMemoSynced(appliedCount: Int, changedMemos: List<DbMemoData>, isFirst: Boolean)
    fun onConflictCount(conflictCount: Int)
    fun onGroupSynced(groupCount: Int)
    fun onRefreshRequested()
}
