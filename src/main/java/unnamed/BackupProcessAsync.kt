/*
 * Backs up the memo database to the app's Drive storage as one JSON file and reports the outcome
 * to a callback. executeBackup runs restoreFromDrive on the IO dispatcher. That method deletes
 * every file listFiles returns, then restoreMemoData creates a fresh file and saveMemoData fills
 * it. The three private fields carry the outcome from that background work to notifyListener,
 * which runs on the main thread afterwards.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import com.alvefen.memowidget.db.RoomDataManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackupProcessAsync(
    private val activity: Activity,
    private val helper: DriveBackupHelper,
    private val driveAppDataStore: DriveAppDataStore,
) {
    private var bSuccess = false
    private var backupCount = 0
    /**
     * Stays 9000 unless updateFile returns a code other than 1000, so a failure before the upload
     * reports 9000.
     */
    private var errorCode = 9000

    private suspend fun restoreMemoData(mDriveAppDataStore: DriveAppDataStore?) {
        // A null or empty id, including the case where the store itself is null, ends the backup
        // without uploading.
        val fileid = mDriveAppDataStore?.createFile(activity, "memowidget.data")
        if (TextUtils.isEmpty(fileid)) {
            bSuccess = false
            return
        }
        saveMemoData(fileid!!)
    }

    private suspend fun restoreFromDrive() {
        val mFileList = driveAppDataStore.listFiles()
        if (mFileList == null || mFileList.isEmpty()) {
            restoreMemoData(driveAppDataStore)
            return
        }

        // Every listed file is deleted before a new one is created, so if the upload then fails,
        // those earlier backups are already gone.
        mFileList.files?.let { mWriteFiles ->
            mWriteFiles.forEach { metadata ->
                DebugLog.log("TAG", ":::backup readFile ${metadata.id} ${metadata.name}")
                driveAppDataStore.deleteFile(metadata.id, metadata.name)
                DebugLog.log("TAG", ":::backup deleteFileSynchronous success")
            }
        }

        restoreMemoData(driveAppDataStore)
    }

    private suspend fun saveMemoData(fileId: String) {
        DebugLog.log("TAG", "::::fileid$fileId")
        val roomManager = RoomDataManager.getInstance(activity)
        val memoList = roomManager.getMemoList()
        val memoBackupList = memoList?.map(MemoMapper::toBackupData)
        val builder = GsonBuilder()
        val gson: Gson = builder.disableHtmlEscaping().create()

        if (memoBackupList == null) {
            bSuccess = false
            return
        }
        try {
            for (item in memoBackupList) {
                // The group's colour and name are copied into each record so the backup carries
                // them, and imagePath is cleared so image paths are not uploaded.
                val mGroup = roomManager.getGroupItem(item.groupsId.toInt())
                if (mGroup != null) {
                    item.groupColorId = mGroup.groupColorId
                    item.groupName = mGroup.groupName
                }
                item.imagePath = null
            }
            DiagnosticLog.log("::::backup list size=" + memoBackupList.size)
            val content = gson.toJson(memoBackupList)
            // This local errorCode shadows the field, so the field is assigned explicitly through
            // this.errorCode below.
            val errorCode: Int = driveAppDataStore.updateFile(fileId, "memowidget.data", content)
            // 1000 is the result code of a successful upload
            if (errorCode == 1000) {
                MemoWidgetPrefs.saveLastBackupTime(activity, System.currentTimeMillis())
                backupCount = memoBackupList.size
                bSuccess = true
            } else {
                this.errorCode = errorCode
            }
        } catch (mException: Exception) {
            bSuccess = false
            DiagnosticLog.logException(mException)
        }
    }

    private fun notifyListener() {
        if (bSuccess) {
            helper.callback?.onRequestFailed(backupCount)
        } else {
            helper.callback?.onSignInError(errorCode)
        }
    }

    fun executeBackup(vararg params: Any?) {
        // notifyListener runs on the main thread only after the IO block has returned.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                restoreFromDrive()
            }
            notifyListener()
        }
    }
}
