package unnamed

import android.content.Context
import java.io.File

/**
 * Finds the local copy of a memo file: files are kept by name in the app's files directory.
 */
object FileResolver {
    @JvmStatic
    fun resolveFile(context: Context, fileName: String): File? {
        return File(AppUtils.getFilesDirectory(context), fileName)
    }
}
