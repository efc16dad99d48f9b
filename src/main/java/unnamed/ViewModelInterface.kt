package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.firestore.UserLoginDevice

/**
 * What the memo editor's view model asks of its screen: another signed-in device is editing the
 * open memo, the synced copy of the open memo changed, and an image pick that needs the
 * subscription or cloud sync first.
 */
interface ViewModelInterface {
    fun onOtherDeviceEditing(deviceData: UserLoginDevice)
    fun onMemoDataChanged(dbMemoData: DbMemoData)
    fun onPremiumRequired(activity: AppCompatActivity)
    fun onSyncRequired(activity: AppCompatActivity)
}
