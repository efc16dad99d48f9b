package unnamed

import android.content.Context
import android.media.ExifInterface
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Stamps the EXIF date of an edited image with the time of the edit.
 */
class ExifWriter(private val context: Context) {

    /** Writes the date into the JPEG at path; a directory or a missing file is left alone. */
    fun write(path: String) {
        val file = File(path)
        if (!file.isFile) return
        try {
            val exif = ExifInterface(file.absolutePath)
            exif.setAttribute(
                ExifInterface.TAG_DATETIME,
                SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(Date())
            )
            exif.saveAttributes()
        } catch (e: Exception) {
            DebugLog.debug("ExifWriter", "cannot write exif: " + e.message)
        }
    }
}
