package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.io.File

/**
 * Loads the lock-screen background picture. The file keeps its name when the user picks a new
 * picture, so its modification time is the cache key: a replaced file is loaded afresh.
 */
class ImageLoadHelper(private val context: Context) {
    fun load(file: File, view: ImageView) {
        Glide.with(context)
            .load(file)
            .signature(ObjectKey(file.lastModified()))
            .centerCrop()
            .into(view)
    }
}
