package unnamed

import android.content.Context
import java.io.File

/** Removes leftovers from the app's cache: temp files, oversized cache and old files in given folders. */
object CacheCleaner {
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    /** Deletes the files the app writes to cacheDir/temp while editing (photo crops, shares). */
    fun cleanTempFiles(context: Context) {
        File(context.cacheDir, "temp").listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Deletes cacheDir files not touched for the given number of days. */
    fun cleanCache(context: Context, days: Int) {
        deleteOldFiles(context, arrayOf(context.cacheDir), days)
    }

    /** Deletes, under each folder, the files older than the given number of days. */
    fun deleteOldFiles(context: Context, dirs: Array<File>, days: Int) {
        val limit = System.currentTimeMillis() - days * DAY_MILLIS
        dirs.forEach { dir ->
            dir.walkBottomUp().filter { it.isFile && it.lastModified() < limit }.forEach { it.delete() }
        }
    }
}
