/*
 * Wraps one Firebase Storage bucket as a process-wide singleton and builds references to memo
 * files in it. Memo files sit under memos, or under memos_Dev once dev mode is set; devFlag lives
 * in the companion and is shared by every caller. Uploads and downloads pair each reference with a
 * same-named file in the app's filesDir: uploads suspend through await, while downloads report
 * through listeners.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ListResult
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.storage
import java.io.File
import java.io.IOException
import kotlinx.coroutines.tasks.await

class StorageManager private constructor() {
    private val storageRef: FirebaseStorage

    init {
        storageRef = Firebase.storage("gs://bucket.example")
    }

    fun getFileRef(memoId: String, fileName: String): StorageReference {
        // Example: memoId m1 and fileName a.jpg give memos/m1/files/a.jpg, or
        // memos_Dev/m1/files/a.jpg when devFlag is 1.
        val basePath = if (devFlag == 1) "memos_Dev" else "memos"
        return storageRef.getReference("$basePath/$memoId/files/$fileName")
    }

    fun getStorageRefForPath(path: String): StorageReference {
        return storageRef.getReference(path)
    }

    fun getRefFromUrl(url: String): StorageReference {
        return storageRef.getReferenceFromUrl(url)
    }

    fun getStorage(): FirebaseStorage {
        return storageRef
    }

    fun getRefByName(name: String): StorageReference {
        return storageRef.getReference(name)
    }

    // Only switching to the dev path is supported.
    fun setDevMode(isDev: Int) {
        if (isDev == 1) {
            devFlag = isDev
        }
    }

    companion object {
        @Volatile
        private var instance: StorageManager? = null

        private var devFlag = 0

        fun getInstance(): StorageManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check stops two threads from both constructing one.
            return instance ?: synchronized(this) {
                instance ?: StorageManager().also { instance = it }
            }
        }
    }

    suspend fun uploadStorageImage(context: Context, storageReference: StorageReference): UploadTask.TaskSnapshot? {
        try {
            // The local file is named by the reference's last path segment, so
            // memos/m1/files/a.jpg uploads filesDir/a.jpg. Any exception from putFile or await
            // returns null.
            val localFile = File(context.filesDir, storageReference.name)
            val localUri = Uri.fromFile(localFile)
            val uploadTask = storageReference.putFile(localUri)
            return uploadTask.await()
        } catch (e: Exception) {
            return null
        }
    }

    fun downloadFile(
        context: Context,
        ref: StorageReference,
        onSuccess: OnSuccessListener<FileDownloadTask.TaskSnapshot?>,
        onFailure: OnFailureListener
    ) {
        val localFile = File(context.filesDir, ref.name)
        try {
            // getFile runs asynchronously, so the result arrives later through the listeners, and
            // the catch covers only exceptions thrown while starting the download.
            ref.getFile(localFile)
                .addOnSuccessListener(onSuccess)
                .addOnFailureListener(onFailure)
        } catch (e: IOException) {
            e.printStackTrace()
            localFile.delete()
        }
    }

    fun deleteFile(url: String) {
        val ref = getInstance().getRefFromUrl(url)
        // The returned delete Task is not observed, so the caller gets no signal of success or
        // failure.
        ref.delete()
    }

    fun deleteFileAsync(url: String): Task<ListResult> {
        // Lists the items under the reference and returns that Task; nothing is deleted here.
        return getRefFromUrl(url).listAll()
    }

    suspend fun uploadLocalFiles(context: Context, memoId: String, fileNames: List<String>): Boolean {
        var allSuccess = true
        try {
            // Uploads run one after another, each awaited. A failure sets the result to false but
            // the loop goes on, so with three files and the second failing, all three are tried
            // and false is returned.
            for (fileName in fileNames) {
                val fileRef = StorageManager.getInstance().getFileRef(memoId, fileName)
                logDebug(":::::uploadLocalFile " + fileRef.path)
                val result = uploadStorageImage(context, fileRef)
                if (result == null) allSuccess = false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            allSuccess = false
        }
        return allSuccess
    }
}
