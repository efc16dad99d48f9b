package unnamed

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alvefen.memowidget.MemoConfigureWidgetActivity
import com.alvefen.memowidget.MemoDetailActivity
import com.alvefen.memowidget.MemoMainActivity
import com.alvefen.memowidget.core.base.FragmentInfo
import com.alvefen.memowidget.core.image.ImageViewerActivity
import com.alvefen.memowidget.firstscreen.activities.FirstActivity
import com.alvefen.memowidget.ui.CommonFragmentActivity
import com.alvefen.memowidget.ui.conflict.ConflictListFragment

/**
 * Opens the app's screens. Fragment screens (settings pages, notices, conflicts, subscription)
 * are shown in CommonFragmentActivity, which picks the fragment by its simple class name.
 */
object ActivityNavigator {
    /** Memo screens report back under this code; the lists reload on it. */
    private const val REQUEST_MEMO = 10002

    private const val REQUEST_CONFLICT_MEMOS = 30313
    private const val REQUEST_IMAGE_VIEWER = 50304

    /**
     * Opens the fragment screen for fragmentClass; the bundle becomes the fragment's arguments and
     * the result comes back to the activity under requestCode.
     */
    @JvmStatic
    @JvmOverloads
    fun openActivity(activity: Activity, fragmentClass: Class<*>, requestCode: Int, bundle: Bundle? = null) {
        val intent = Intent(activity, CommonFragmentActivity::class.java)
        intent.putExtra("fragmentInfo", FragmentInfo(fragmentClass.simpleName))
        intent.putExtra("bundleData", bundle)
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun open(activity: Activity, fragmentClass: Class<*>, requestCode: Int) {
        openActivity(activity, fragmentClass, requestCode, null)
    }

    @JvmStatic
    fun startForResult(activity: Activity, fragmentClass: Class<*>, requestCode: Int, bundle: Bundle?) {
        openActivity(activity, fragmentClass, requestCode, bundle)
    }

    @JvmStatic
    fun openConflictMemos(activity: Activity) {
        openActivity(activity, ConflictListFragment::class.java, REQUEST_CONFLICT_MEMOS, null)
    }

    /** Opens a memo from the conflict list in the editor. */
    @JvmStatic
    fun openMemoGroup(activity: Activity, memoId: Int) {
        val intent = Intent(activity, MemoConfigureWidgetActivity::class.java)
        intent.putExtra("id", memoId)
        intent.putExtra("type", MemoLayoutConfig.memoWidgetType())
        intent.putExtra("index", memoId)
        intent.putExtra("from", "conflict")
        activity.startActivityForResult(intent, REQUEST_MEMO)
    }

    /** Opens a trashed memo in the trash detail screen (restore or delete). */
    @JvmStatic
    fun openGroup(activity: Activity, memoId: Int) {
        val intent = Intent(activity, MemoDetailActivity::class.java)
        intent.putExtra("_id", memoId)
        intent.putExtra("from", "trash")
        activity.startActivityForResult(intent, REQUEST_MEMO)
    }

    @JvmStatic
    fun startTrashMemoGroupDetail(activity: Activity, memoId: Int) {
        openGroup(activity, memoId)
    }

    @JvmStatic
    fun navigateToMain(activity: Activity) {
        activity.startActivity(Intent(activity, MemoMainActivity::class.java))
    }

    /**
     * Starts the app over from its main screen, with a fresh task; the bundle, when given, goes
     * along as extras.
     */
    @JvmStatic
    fun restartApp(activity: Activity, bundle: Bundle?) {
        val intent = Intent(activity, MemoMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
        activity.finish()
    }

    @JvmStatic
    fun openFirstScreen(activity: Activity) {
        activity.startActivity(Intent(activity, FirstActivity::class.java))
    }

    /**
     * Shows the images full screen, starting at position. With localPaths, imagePaths are the
     * stored paths and localPaths the local copies in the same order, which are displayed; without,
     * imagePaths are local images and the viewer asks no storage for them.
     * A deletable viewer is opened for a result, which reports a deleted image.
     */
    @JvmStatic
    @JvmOverloads
    fun openImageViewer(
        activity: Activity,
        imagePaths: Array<String>,
        position: Int,
        isDeletable: Boolean,
        localPaths: Array<String>? = null
    ) {
        val intent = Intent(activity, ImageViewerActivity::class.java)
        intent.putExtra("imagePathArray", localPaths ?: imagePaths)
        if (localPaths != null) intent.putExtra("storagePathArray", imagePaths)
        intent.putExtra("position", if (position < 0) 0 else position)
        if (isDeletable) {
            activity.startActivityForResult(intent, REQUEST_IMAGE_VIEWER)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * Asks every widget provider of the app to redraw all of its widgets.
     */
    @JvmStatic
    fun updateWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        manager.installedProviders
            .filter { it.provider.packageName == context.packageName }
            .forEach { info ->
                val ids = manager.getAppWidgetIds(info.provider)
                if (ids.isNotEmpty()) {
                    val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    intent.component = info.provider
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                    context.sendBroadcast(intent)
                }
            }
    }
}
