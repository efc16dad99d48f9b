package unnamed

import com.alvefen.memowidget.core.db.DbMemoData

/**
 * What the main list screen hears from MainListViewModel: account and subscription changes, and
 * the sync events the view model forwards from the application's sync callback.
 */
interface MainListListener {
    fun onUserDeleted()
    fun onSubscriptionExpired(sku: String)
    fun onSyncFinished()
    fun onMemoChanged(memoId: Int)
    fun onGroupChanged(groupId: Int)
    fun onMemoListChanged(deletedId: Int, memoList: List<DbMemoData>, syncStatus: Boolean)
}
