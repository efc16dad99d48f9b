package unnamed

import android.os.Build

/** Platform feature checks of the colour dialogs. */
object ApiSupport {
    /** Views can clip to their outline (Lollipop and later), which rounds the image preview. */
    @JvmStatic
    fun isOutlineSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
