/*
 * Loads content URIs of the newest device images and reports them through a listener. execute
 * launches a coroutine on the given scope, Main by default, runs the MediaStore query on the IO
 * dispatcher and then calls onImagesLoaded or onNoImages back on the scope's dispatcher. The query
 * sorts by date added, newest first, and caps rows at maxImages.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentImagesLoader(private val context: Context, private val maxImages: Int, private val callback: RecentImagesListener) {

    companion object

    private var job: Job? = null

    interface RecentImagesListener {
        fun onImagesLoaded(imageUris: ArrayList<Uri>)
        fun onNoImages()
    }

    fun execute(scope: CoroutineScope = CoroutineScope(Dispatchers.Main)) {
        job = scope.launch {
            val result = withContext(Dispatchers.IO) {
                queryRecentImages()
            }
            if (result.isNotEmpty()) callback.onImagesLoaded(result)
            else callback.onNoImages()
        }
    }

    private fun queryRecentImages(): ArrayList<Uri> {
        val imageUris = ArrayList<Uri>()
        var cursor: Cursor? = null
        try {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID)
            // These keys use the Bundle overload of ContentResolver.query, which is available from
            // API level 26.
            val bundle = Bundle().apply {
                putStringArray(
                    ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    arrayOf(MediaStore.Images.Media.DATE_ADDED)
                )
                putInt(
                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                )
                putInt(
                    ContentResolver.QUERY_ARG_LIMIT,
                    maxImages
                )
            }

            cursor = context.contentResolver.query(uri, projection, bundle, null)
            if (cursor != null) {
                DebugLog.log("TAG", ":::file?? cursor not null" + cursor.count)
                var i = 0
                // The counter stops the loop after cursor.count rows as well as at the cursor's
                // end.
                while (cursor.moveToNext() && i < cursor.count) {
                    val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                    // Each id is appended to the collection URI to form that image's content URI.
                    val outputFileUri = ContentUris.withAppendedId(uri, id)
                    imageUris.add(outputFileUri)
                    i++
                }
            } else {
                DebugLog.log("TAG", ":::file NOTFOUND cursor not found")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null && !cursor.isClosed) cursor.close()
        }

        return imageUris
    }
}
