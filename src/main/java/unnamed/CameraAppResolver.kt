package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.provider.MediaStore

/**
 * The camera apps the lock screen's camera swipe can open: the apps that take a picture
 * (IMAGE_CAPTURE). Of those, the packages that have no launcher entry are remembered, since they
 * can only be opened by their activity, not by category LAUNCHER.
 */
object CameraAppResolver {
    private var packagesWithoutLauncher: Array<String> = emptyArray()

    @JvmStatic
    fun findCameraApps(activity: Activity): List<ResolveInfo>? {
        val packageManager = activity.packageManager
        val apps = packageManager.queryIntentActivities(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0)
        packagesWithoutLauncher = apps
            .mapNotNull { it.activityInfo?.packageName }
            .filter { packageManager.getLaunchIntentForPackage(it) == null }
            .distinct()
            .toTypedArray()
        return apps
    }

    @JvmStatic
    fun getPackagesWithoutLauncher(): Array<String> = packagesWithoutLauncher
}
