package unnamed

import android.os.Build

/** Android version checks. */
object OsVersions {
    /** Android 8.0 (O) and later, where an activity can ask the keyguard to dismiss itself. */
    @JvmStatic
    fun isOreoOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
