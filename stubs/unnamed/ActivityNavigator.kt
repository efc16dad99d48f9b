// TEMPORARY until src/main/java/unnamed/ActivityNavigator.kt enters the build: the app's start screen,
// the fragment screens (hosted by CommonFragmentActivity, named here by class name as that file starts
// it) and the first screen
package unnamed
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alvefen.memowidget.core.base.FragmentInfo
import com.alvefen.memowidget.firstscreen.activities.FirstActivity
object ActivityNavigator {
    @JvmStatic fun navigateToMain(activity: Activity) { activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { activity.startActivity(it) } }
    @JvmStatic @JvmOverloads fun openActivity(activity: Activity, fragmentClass: Class<*>, requestCode: Int, bundle: Bundle? = null) {
        val intent = Intent().setClassName(activity, "com.alvefen.memowidget.ui.CommonFragmentActivity")
        intent.putExtra("fragmentInfo", FragmentInfo(fragmentClass.simpleName))
        intent.putExtra("bundleData", bundle)
        activity.startActivityForResult(intent, requestCode)
    }
    @JvmStatic fun open(activity: Activity, fragmentClass: Class<*>, requestCode: Int) { openActivity(activity, fragmentClass, requestCode, null) }
    fun startForResult(activity: Activity, fragmentClass: Class<*>, requestCode: Int, bundle: Bundle?) { openActivity(activity, fragmentClass, requestCode, bundle) }
    // a trashed memo opens in the trash detail screen (restore or delete), as the real file does it
    @JvmStatic fun openGroup(activity: Activity, memoId: Int) { activity.startActivityForResult(Intent(activity, com.alvefen.memowidget.MemoDetailActivity::class.java).putExtra("_id", memoId).putExtra("from", "trash"), 10002) }
    @JvmStatic fun startTrashMemoGroupDetail(activity: Activity, memoId: Int) { openGroup(activity, memoId) }
    @JvmStatic fun openFirstScreen(activity: Activity) { activity.startActivity(Intent(activity, FirstActivity::class.java)) }
    // the conflict list screen and the restart into the main screen, as the real file does them
    @JvmStatic fun openConflictMemos(activity: Activity) { openActivity(activity, com.alvefen.memowidget.ui.conflict.ConflictListFragment::class.java, 30313, null) }
    @JvmStatic fun restartApp(activity: Activity, bundle: Bundle?) { val intent = Intent(activity, com.alvefen.memowidget.MemoMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK); if (bundle != null) intent.putExtras(bundle); activity.startActivity(intent); activity.finish() }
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
