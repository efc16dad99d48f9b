package unnamed

import android.content.res.Resources

object DeviceUtils {
    /**
     * True on a screen whose smallest width is 600dp or more.
     */
    @JvmStatic
    fun isTablet(): Boolean {
        return Resources.getSystem().configuration.smallestScreenWidthDp >= 600
    }
}
