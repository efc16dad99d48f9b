// TEMPORARY until src/main/java/unnamed/ActivityNavigator.kt enters the build: the app's start screen
package unnamed
import android.app.Activity
object ActivityNavigator {
    @JvmStatic fun navigateToMain(activity: Activity) { activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { activity.startActivity(it) } }
}
