package unnamed

import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.firestore.UserLoginDevice

/**
 * Told by the cloud sync when a signed-in device changes (for example starts editing a memo) and
 * when a memo arrives changed from the server.
 */
interface MemoChangeListener {
    fun onDeviceChanged(deviceData: UserLoginDevice)
    fun onMemoChanged(syncId: String, dbMemoData: DbMemoData)
}
