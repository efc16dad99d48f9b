package unnamed

import android.Manifest
import android.os.Build

/**
 * Runtime permissions the app asks for together.
 */
object PermissionSet {
    /** Reading the user's photos: READ_MEDIA_IMAGES from Android 13, storage before. */
    @JvmStatic
    fun mediaPermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
}
