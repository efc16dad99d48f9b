package unnamed

import android.os.Build

/** Platform version checks of the widget drawing. */
object VersionChecks {
    /** Android 12 (S) or later: widgets get the rounded S-style frame. */
    val isAtLeastS: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
