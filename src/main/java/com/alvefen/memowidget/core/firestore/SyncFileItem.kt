/*
 * Describes a synced file, an image by default, with optional pixel dimensions. It also converts
 * between storage paths and local files. createMetadata finds a file by path or by name under the
 * app files directory and reads only its bounds. getLocalFilePathFromStoragePath strips the query
 * and first path segment before resolving the file locally.
 */
package com.alvefen.memowidget.core.firestore

import android.content.Context
import android.graphics.BitmapFactory

import com.google.gson.annotations.SerializedName

import java.io.File

import unnamed.AppUtils
import unnamed.FileResolver

data class SyncFileItem(
    @SerializedName("filePath")
    var filePath: String? = null,

    @SerializedName("type")
    var type: String? = "image",

    @SerializedName("metaData")
    var metaData: MetaData? = null
) {
    data class MetaData(
        val size: MetaDataSize? = null
    )

    data class MetaDataSize(
        val width: Int? = 0,
        val height: Int? = 0
    )

    companion object {
        fun createMetadata(context: Context, path: String? = null, fileName: String? = null): MetaData? {
            var file: File? = null

            if (fileName != null)
                file = File(AppUtils.getFilesDirectory(context).absolutePath + "/" + fileName)
            // A given path overrides fileName, because it is checked second and replaces file.
            if (path != null)
                file = File(path)

            if (file?.exists() == true) {
                // Only the image bounds are read, the bitmap itself is not decoded
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.absolutePath, options)

                return MetaData(
                    MetaDataSize(
                        height = options.outHeight,
                        width = options.outWidth
                    )
                )
            }
            return null
        }

        fun getLocalFilePathFromStoragePath(context: Context, storagePath: String?): String? {
            // For example, "images/a.png?token=x" becomes "a.png" before FileResolver is asked. A
            // null storagePath or a blank remainder gives null.
            return storagePath
                ?.let { it.substringBefore("?") }
                ?.let { it.substringAfter("/") }
                ?.let { if (it.isBlank()) null else it }
                ?.let { FileResolver.resolveFile(context, it)?.absolutePath }
        }
    }
}
