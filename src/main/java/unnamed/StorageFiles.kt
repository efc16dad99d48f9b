package unnamed

import android.content.Context

/**
 * The local copies of memo files, kept by name in the app's files directory.
 */
object StorageFiles {
    @JvmStatic
    fun hasLocalFile(context: Context, fileName: String): Boolean =
        FileResolver.resolveFile(context, fileName)?.isFile == true
}
