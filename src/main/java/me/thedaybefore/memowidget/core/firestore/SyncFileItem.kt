/*
 * Describes a synced file and builds image-size metadata for it. createMetadata picks one file,
 * reads only the image header through BitmapFactory, and wraps the width and height in the nested
 * MetaData and MetaDataSize types.
 */
package me.thedaybefore.memowidget.core.firestore

import android.content.Context
import android.graphics.BitmapFactory
import com.google.gson.annotations.SerializedName
import java.io.File
import storage.MediaStorage

data class SyncFileItem(
    @SerializedName("filePath")
    var filePath: String? = null,
    @SerializedName("type")
    var type: String? = "image",
    @SerializedName("metaData")
    var metaData: MetaData? = null,
) {

    data class MetaData(
        val size: MetaDataSize? = null
    )

    data class MetaDataSize(
        val width: Int? = 0,
        val height: Int? = 0
    )

    companion object {
        /**
         * 이미지 크기를잴수있도록 메타데이터 만들기
         */
        fun createMetadata(context: Context, path: String?=null, fileName: String? = null): MetaData? {
            val imageFile = if(fileName != null) {
                val mediaDir = MediaStorage.mediaDirectory(context)
                File(mediaDir.absolutePath + "/$fileName")
            } else {
                null
            }
            val imageFile2 = if(path != null) {
                 File(path)
            } else {
                null
            }
            // An explicit path wins over fileName, so when both are given the media-directory file
            // is ignored.
            val tempFile:File? = imageFile2 ?: imageFile
            var result:MetaData? = null
            if(tempFile != null && tempFile.exists()) {
                val options = BitmapFactory.Options()
                // With inJustDecodeBounds set, decodeFile allocates no bitmap and only fills
                // outWidth and outHeight, which stay -1 if decoding fails.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(tempFile.absolutePath, options)

                val imageHeight = options.outHeight
                val imageWidth = options.outWidth
                result = MetaData(
                    MetaDataSize(imageWidth, imageHeight)
                )
            }
            // Null when neither argument is given or the chosen file does not exist.
            return result
        }

    }

}
