package unnamed

import android.content.Context
import java.io.File

/**
 * A widget's background image: stored by file name in the app's files directory, where the crop
 * screen writes it.
 */
object ImageFiles {
    /** The image file of a stored name, or null when the widget has no image name. */
    @JvmStatic
    fun resolve(context: Context, fileName: String?): File? {
        if (fileName.isNullOrEmpty()) return null
        return File(AppUtils.getFilesDirectory(context), fileName)
    }
}
