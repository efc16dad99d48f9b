package unnamed

import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import java.io.File
import java.io.IOException

class StorageHelper {

    private var storage: FirebaseStorage? = null

    companion object {
        private var instance: StorageHelper? = null

        /**
         * Creates the helper on the first call and returns that same object on every later call.
         */
        fun getInstance(): StorageHelper? {
            if (instance == null) {
                StorageHelper().also { instance = it }
            }

            return instance
        }
    }

    /**
     * The bucket handle is created on first use and reused after that.
     */
    fun getStorage(): FirebaseStorage {
        if (storage == null) {
            storage = FirebaseStorage.getInstance("gs://storage-bucket.example")
        }

        return storage!!
    }

    fun getReference(url: String): StorageReference {
        // A gs:// URL is resolved against the bucket it names
        return if (url.startsWith("gs://")) {
            FirebaseStorage.getInstance(
                "gs://" + url.substringAfter("gs://").substringBefore("/")
            ).getReferenceFromUrl(url)
        } else {
            getStorage().getReference(url)
        }
    }

    fun downloadFile(
        context: Context,
        storageRef: StorageReference,
        onSuccess: OnSuccessListener<FileDownloadTask.TaskSnapshot>,
        onFailure: OnFailureListener
    ) {
        // The download is written into the app's files directory, under the reference's name.
        val localFile = File(context.filesDir, storageRef.name)
        try {
            // getFile runs asynchronously, and its outcome is reported only to the given
            // listeners. The catch covers an IOException thrown while starting the download; in
            // that case it deletes the local file.
            storageRef.getFile(localFile).addOnSuccessListener(onSuccess).addOnFailureListener(onFailure)
        } catch (e: IOException) {
            e.printStackTrace()
            localFile.delete()
        }
    }
}
