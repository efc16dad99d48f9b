package unnamed

import android.content.Context
import java.io.File

/** A widget's chosen background picture, kept by name in the app's files directory. */
object BackgroundImageFiles {
    /** The file of the named picture; null when no name is given. */
    @JvmStatic
    fun fileFor(context: Context, imageName: String?): File? =
        if (imageName.isNullOrEmpty()) null else File(AppUtils.getFilesDirectory(context), imageName)

    /** Whether the named picture has been stored. */
    @JvmStatic
    fun exists(context: Context, imageName: String?): Boolean = fileFor(context, imageName)?.exists() == true
}
