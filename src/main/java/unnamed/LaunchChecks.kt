/*
 * Requests the notification permission only on Android 13 and later, where POST_NOTIFICATIONS is a
 * runtime permission, and only while it is not yet granted.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Checks run each time the main screen starts: memo reminders need the notification permission. */
object LaunchChecks {
    /**
     * Handed back with the answer in the activity's permission result callback.
     */
    private const val REQUEST_NOTIFICATIONS = 301

    fun run(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_NOTIFICATIONS)
        }
    }
}
