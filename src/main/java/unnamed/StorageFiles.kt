package unnamed

import android.content.Context
import java.io.File

/** The images the app keeps in its files directory, named as in file storage. */
object StorageFiles {
    /** True when the file is on this device, so it can be uploaded. */
    fun hasLocalFile(context: Context, fileName: String): Boolean =
        fileName.isNotEmpty() && File(context.filesDir, fileName).isFile
}
