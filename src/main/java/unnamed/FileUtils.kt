package unnamed

import android.content.Context
import java.io.File

/**
 * A picture the background screen hands back: an absolute path as it is, or a file name in the
 * app's files directory. Null when there is no such file.
 */
object FileUtils {
    @JvmStatic
    fun getFile(context: Context, path: String?): File? {
        if (path.isNullOrEmpty()) return null
        val direct = File(path)
        if (direct.isAbsolute && direct.exists()) return direct
        val inFiles = File(context.filesDir, path)
        return if (inFiles.exists()) inFiles else null
    }
}
