package unnamed

import android.os.Build

/** Drawing over other apps needs a runtime grant from Android 6 on. */
object OverlayPermission {
    fun isRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
