package unnamed

import android.content.Context
import java.io.File

/**
 * Where a theme's background picture lands: the themes' storage files are named
 * "firstscreen_theme_…" and are downloaded into the app's files directory under that name, so a
 * background path with this prefix is a theme default, not a picture the user chose.
 */
object ThemeDefaults {
    const val THEME_FILE_PREFIX = "firstscreen_theme_"

    @JvmStatic
    fun prefix(context: Context): String = File(context.filesDir, THEME_FILE_PREFIX).absolutePath
}
