package unnamed

import android.os.Build

/** Whether drawing over other apps needs the user's grant: from Android 6 (M) on it does. */
object PermissionCompat {
    @JvmStatic
    fun isOverlayRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
