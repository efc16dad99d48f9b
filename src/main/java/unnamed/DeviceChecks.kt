package unnamed

import android.content.res.Resources

/**
 * Checks of the device the app runs on.
 */
object DeviceChecks {
    /**
     * A tablet is a screen whose shorter side is at least 600dp, the width Android's own tablet
     * layouts start at.
     */
    @JvmStatic
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
