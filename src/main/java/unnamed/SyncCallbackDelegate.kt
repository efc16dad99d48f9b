/*
 * Sync events from the application and list events arriving through MainListListener both end in
 * the same few actions: the shared syncing flag on UserViewModel is set, and the screen's refresh
 * callbacks run. The list-listener methods reuse the sync handlers, so onSyncFinished acts as a
 * completed sync, and a memo-list change acts as memos received that always need a refresh.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.notification.MemoNotificationManager
import com.google.android.material.snackbar.Snackbar

/**
 * What the main screen does on sync and account events: the list and the header are refreshed,
 * notifications of memos that arrived are restored, and messages are shown.
 */
class SyncCallbackDelegate(
    private val activity: Activity,
    private val userViewModel: UserViewModel,
    private val notificationManager: MemoNotificationManager,
    private val bindingProvider: () -> ActivityMemoMainBinding,
    private val applicationProvider: () -> MemoWidgetApplication?,
    private val onDataChanged: () -> Unit,
    private val onHeaderChanged: () -> Unit,
    private val onAppStateChanged: () -> Unit,
    private val analyticsLogger: (String, Bundle) -> Unit
) : MainListListener {
    fun onSyncStarted() {
        // In each sync handler, syncing is updated before the callbacks run, so any callback that
        // reads it sees the new value.
        userViewModel.syncing.value = true
        onHeaderChanged()
    }

    fun onSyncFailed(code: Int) {
        userViewModel.syncing.value = false
        analyticsLogger("sync_failed", Bundle().apply { putInt("code", code) })
        onHeaderChanged()
    }

    fun onSyncCompleted(count: Int) {
        userViewModel.syncing.value = false
        onDataChanged()
        onHeaderChanged()
        onAppStateChanged()
    }

    fun onMemosReceived(type: Int, memos: List<DbMemoData>, needRefresh: Boolean) {
        // Notifications are restored for every arrived memo even when needRefresh is false, which
        // only decides whether the list data is reloaded.
        memos.forEach { notificationManager.restoreOngoingNotificationIfRegistered(it.id) }
        if (needRefresh) {
            onDataChanged()
        }
    }

    fun onSyncMessage(message: String) {
        userViewModel.syncMessage.value = message
        // bindingProvider is called when the snackbar is shown, so it attaches to the binding
        // current at that moment.
        Snackbar.make(bindingProvider().coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
    }

    fun onSyncCancelled() {
        userViewModel.syncing.value = false
        onHeaderChanged()
    }

    override fun onUserDeleted() {
        onHeaderChanged()
        onDataChanged()
    }

    override fun onSubscriptionExpired(sku: String) {
        onAppStateChanged()
        onHeaderChanged()
    }

    override fun onSyncFinished() = onSyncCompleted(0)

    override fun onMemoChanged(memoId: Int) {
        notificationManager.restoreOngoingNotificationIfRegistered(memoId)
        onDataChanged()
    }

    override fun onGroupChanged(groupId: Int) = onDataChanged()

    override fun onMemoListChanged(deletedId: Int, memoList: List<DbMemoData>, syncStatus: Boolean) =
        onMemosReceived(deletedId, memoList, true)
}
