package unnamed

import android.os.Build

object KeyguardSupport {
    /** KeyguardManager.requestDismissKeyguard exists from Android 8.0 (API 26). */
    @JvmStatic
    fun canRequestDismiss(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
