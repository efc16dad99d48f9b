/*
 * Thin static wrappers over android.util.Log that Java code can call directly through @JvmStatic.
 */
package unnamed

import android.util.Log

/** Tagged debug and info lines. */
object LogUtil {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
