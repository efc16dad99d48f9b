/*
 * Restores memos from a Drive app-data backup. On an IO dispatcher it lists the Drive files and
 * parses the one named "memowidget.data" as JSON into MemoData. It then saves each Drive file
 * whose name matches a memo's imagePath into the app files directory. Back on the main dispatcher,
 * onComplete uses the execute and downloadImages flags to pick a callback. On success it inserts
 * the memos and uploads local-only images to storage, saving their file metadata in the database.
 * The memos list and both flags are set only by the download step, so it must finish before
 * onComplete reads them.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.alvefen.memowidget.core.data.MemoData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.firestore.SyncFileItem
import com.alvefen.memowidget.db.RoomDataManager
import com.google.api.services.drive.model.File
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DriveRestoreTask(
    val context: Context,
    val listener: DriveBackupHelper,
    private val driveHelper: DriveAppDataStore
) {
    /**
     * Parsed backup contents; stays null when no backup file is found or its text is empty, which
     * sends onComplete to the cancel callback.
     */
    private var memos: ArrayList<MemoData>? = null
    /**
     * Set as soon as a backup file is found, even if its text turns out empty; false means no
     * backup existed at all.
     */
    private var execute = false
    private var downloadImages = false

    private fun downloadImagesFromDrive() {
        val fileList = driveHelper.listFiles()
        // An empty listing returns here with execute still false, so onComplete reports restore
        // complete and inserts nothing.
        if (fileList == null || fileList.isEmpty()) return
        if (fileList.files != null) {
            for (driveFile in fileList.files) {
                val name = driveFile.name
                // If several files share this name, each is parsed in turn and the last non-empty
                // one replaces memos.
                if (name.contentEquals("memowidget.data")) {
                    execute = true

                    val pairs = driveHelper.readText(driveFile.id)
                    val strJson = pairs?.second as String?
                    if (!TextUtils.isEmpty(strJson)) {
                        val gson = GsonBuilder().disableHtmlEscaping().create()
                        val type = object : TypeToken<ArrayList<MemoData>>() {}.type
                        memos = gson.fromJson(strJson, type)
                        downloadImages = true
                    }
                }
            }
        }
        if (memos != null) {
            // Only memos with an image path can match a Drive file, so the rest are dropped before
            // the name scan.
            val memoList = memos!!.filter { !TextUtils.isEmpty(it.imagePath) }

            if (fileList.files != null) {
                for (file in fileList.files) {
                    val imageFileId = findImageFileId(memoList, file)
                    imageFileId?.let {
                        val readStream = driveHelper.readBytes(imageFileId)
                        val bytes = readStream?.second as ByteArray? ?: return@let
                        var fos: FileOutputStream? = null
                        try {
                            // The local copy keeps the Drive file name, so an existing file with
                            // that name is overwritten.
                            fos = FileOutputStream(AppUtils.getFilesDirectory(context).absolutePath + "/" + file.name)
                            fos.write(bytes)
                            fos.flush()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            fos?.close()
                        }
                    }
                }
            }
        }
    }


    private fun findImageFileId(memoList: List<MemoData>?, file: File): String? {
        if (memoList == null) return null
        for (m in memoList) {
            // The first memo whose image path matches the file name ends the scan with the file's
            // id; no match returns null and the file is skipped.
            if (StringUtils.contains(m.imagePath, file.name)) {
                DebugLog.log("TAG", "::filename=" + file.name)
                return file.id
            }
        }
        return null
    }


    private suspend fun onComplete() {
        if (!execute) {
            listener.callback?.onRestoreComplete()
            return
        }
        // A backup file was found but gave no memos, which is reported through the
        // sign-in-cancelled callback.
        if (!downloadImages || memos == null) {
            listener.callback?.onSignInCancelled()
            return
        }
        // DB 넣기
        withContext(Dispatchers.IO) {
            // Insertion must come first because processSyncImageFile reads every memo back from
            // the Room database to find images to upload.
            listener.insertMemoFromRestoreData(memos!!)
            processSyncImageFile(context)
        }
    }

    fun execute(vararg params: Any?) {
        // The download runs on IO, then onComplete resumes on Main so callbacks fire there; params
        // are ignored.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                downloadImagesFromDrive()
            }
            onComplete()
        }
    }


    /**
     * Returns false when not logged in or on any exception, and true otherwise, including when the
     * database returns no list.
     */
    suspend fun processSyncImageFile(context: Context): Boolean {
        return try {
            val isLoggedIn: Boolean = AuthService.isLoggedIn(context)
            if (!isLoggedIn) return false
            val userId = FirebaseAuth.getInstance().currentUser?.uid!!
            DebugLog.log("::::processSync$userId")
            val dataManager = RoomDataManager.getInstance(context)
            val allMemoList: List<DbMemoData> =
                dataManager.getAllMemoList()
                    ?: return true
            val updatedList = ArrayList<DbMemoData>()
            for (data in allMemoList) {
                // local image that has not been uploaded to storage yet
                if (!data.isLocalFileEmpty && data.isStorageFilesEmpty) {
                    val dataStore = StorageManager.getInstance()
                    // A null syncId or imagePath throws here and lands in the catch, so uploads
                    // already done stay but no row updates are saved.
                    val uuid: String = data.syncId!!
                    val path: String = data.imagePath!!
                    val targets = listOf(path)
                    dataStore.uploadLocalFiles(context,uuid,targets)
                    val ref = dataStore.getFileRef(uuid, path)
                    val file = SyncFileItem(
                        ref.name,
                        "image",
                        SyncFileItem.createMetadata(context, null, data.imagePath)
                    )
                    // Stores a one-element list holding the uploaded file's ref name, the kind
                    // "image" and its metadata.
                    val filesJson = JsonProvider.getGson().toJson(arrayListOf(file))
                    data.filesJson = filesJson
                    updatedList.add(data)
                }
            }
            // Changed rows are written back in one batch after the loop.
            if (updatedList.size > 0) {
                dataManager.updateMemoList(updatedList)
            }
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }

}
