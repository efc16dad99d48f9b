package unnamed

import android.content.Context
import android.os.Build
import com.alvefen.memowidget.core.firestore.SyncGroupData
import com.alvefen.memowidget.core.firestore.SyncMemoData
import com.alvefen.memowidget.core.firestore.UserLoginDevice
import com.google.firebase.firestore.DocumentSnapshot
import java.time.OffsetDateTime

/**
 * The device side of sync: the time stamped on memos and groups when they change, the documents
 * read from the store as sync items, and the name that marks this device's copy of a conflict.
 */
object SyncDeviceHelper {
    @JvmStatic
    fun currentTime(context: Context): OffsetDateTime = OffsetDateTime.now()

    @JvmStatic
    fun getCurrentTime(context: Context): OffsetDateTime = currentTime(context)

    /**
     * Cloud backup and sync stamp every item with java.time, which this device has from Android 8
     * (API 26) on; below that the settings hide the account data and sync rows.
     */
    @JvmStatic
    fun isBackupAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** The memo documents as sync items; documents that cannot be read are left out. */
    @JvmStatic
    fun toSyncMemoList(documents: List<DocumentSnapshot>?): List<SyncMemoData> =
        documents.orEmpty().mapNotNull { document ->
            try {
                document.toObject(SyncMemoData::class.java)
            } catch (e: Exception) {
                DiagnosticLog.log(e)
                null
            }
        }

    /** The group documents as sync items; documents that cannot be read are left out. */
    @JvmStatic
    fun toSyncGroupList(documents: List<DocumentSnapshot>?): List<SyncGroupData> =
        documents.orEmpty().mapNotNull { document ->
            try {
                document.toObject(SyncGroupData::class.java)
            } catch (e: Exception) {
                DiagnosticLog.log(e)
                null
            }
        }

    /** A device document; its id is the document id when the document has none. */
    @JvmStatic
    fun toLoginDevice(document: DocumentSnapshot): UserLoginDevice {
        val device = document.toObject(UserLoginDevice::class.java) ?: UserLoginDevice()
        if (device.id == null) {
            device.id = document.id
        }
        return device
    }

    /** This device's model, e.g. "Pixel 7". */
    @JvmStatic
    fun getDeviceName(context: Context): String = Build.MODEL ?: "device"

    /** Added to the title of this device's copy of a memo in conflict. */
    @JvmStatic
    fun getDeviceSuffix(context: Context): String = getDeviceName(context)
}
