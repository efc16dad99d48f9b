// TEMPORARY until src/main/java/com/alvefen/memowidget/MemoWidgetApplication.kt enters the build: the members the memo editor calls, as that file has them
package com.alvefen.memowidget
import android.app.Application
import com.alvefen.memowidget.core.firestore.UserLoginDevice
import unnamed.MemoChangeListener
class MemoWidgetApplication : Application() {
    private var pendingRefresh = false
    private var memoChangeListener: MemoChangeListener? = null
    val loginDevicesByMemoId = HashMap<String, UserLoginDevice>()
    // the cloud sync and the app lock that starts and stops its listeners, made in the real onCreate
    lateinit var applicationActivityLifecycle: unnamed.AppLockLifecycleCallbacks
    var memoSyncAppViewModel: unnamed.MemoSyncViewModel? = null
    val syncController: unnamed.MemoSyncViewModel? get() = memoSyncAppViewModel
    fun registerSyncListener(listener: MemoChangeListener?) { memoChangeListener = listener }
    fun markPendingRefresh() { pendingRefresh = true }
    fun consumePendingRefresh(): Boolean = pendingRefresh.also { pendingRefresh = false }
    fun findOtherEditingDevice(device: UserLoginDevice, currentDeviceId: String): UserLoginDevice? =
        loginDevicesByMemoId.values.firstOrNull { it.id != device.id && it.editMemoId == currentDeviceId && (it.editMemoId?.length ?: 0) >= 3 }

    // the editor's change signal a widget todo tick sends
    fun notifyMemoChanged(memoId: Int) {}

    // TEMPORARY members for the main list (MainListViewModel, MemoMainActivity), as the real file has them
    private var syncCallback: unnamed.SyncCallback? = null
    fun registerSyncCallback(callback: unnamed.SyncCallback?) { syncCallback = callback }
    fun startSync() {}
}
