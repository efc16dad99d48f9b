package unnamed

import android.content.Context

/**
 * Gallery permission checks for the image pickers, over PermissionList.
 */
class PermissionHelper private constructor() {

    fun permissions(): List<String> = PermissionList.requiredPermissions()

    fun hasPermissions(context: Context): Boolean = PermissionList.isGranted(context)

    fun isAllGranted(context: Context): Boolean = PermissionList.isGranted(context)

    companion object {
        @JvmStatic
        val instance: PermissionHelper by lazy { PermissionHelper() }
    }
}
