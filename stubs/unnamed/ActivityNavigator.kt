// TEMPORARY until src/main/java/unnamed/ActivityNavigator.kt enters the build: the app's start screen
package unnamed
import android.app.Activity
object ActivityNavigator {
    @JvmStatic fun navigateToMain(activity: Activity) { activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { activity.startActivity(it) } }
    // a memo of the conflict list opens in the editor, as the real file does it
    @JvmStatic fun openMemoGroup(activity: Activity, memoId: Int) {
        val intent = android.content.Intent(activity, com.alvefen.memowidget.MemoConfigureWidgetActivity::class.java)
        intent.putExtra("id", memoId)
        intent.putExtra("type", MemoLayoutConfig.memoWidgetType())
        intent.putExtra("index", memoId)
        intent.putExtra("from", "conflict")
        activity.startActivityForResult(intent, 10002)
    }
}
