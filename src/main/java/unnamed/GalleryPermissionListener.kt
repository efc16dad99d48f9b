/*
 * Handles the result of a multi-permission request for choosing images. When the permission check
 * passes, it opens an image picker. Otherwise it shows a dialog whose positive button sends the
 * user to the app's system settings page. The picker gets an ImagePickCallback that shares the
 * same view model and, on selection, routes the user to a premium or sync prompt based on that
 * view model's flags. The companion functions serve as the dialog's button handlers and as the
 * logged activity launch used to open settings.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.safedk.android.utils.Logger
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.listener.OnSelectedListener

class GalleryPermissionListener(private val activity: Activity, private val requestCode: Int, private val viewModel: MemoConfigureViewModel) :
    MultiplePermissionsListener {

    class ImagePickCallback(private val viewModel: MemoConfigureViewModel) : OnSelectedListener {
        override fun onMediaSelectedWithPaths(
            activity: Activity,
            imageUris: List<Uri>, permissions: List<String>
        ) {
            // Nothing to do when the request is rejected.
        }

        override fun onMediaSelected(activity: Activity, imageUris: List<Uri>) {
            // Purchase is checked first, so an unpurchased user gets the premium prompt even when
            // sync is also off. When both flags are true, nothing happens.
            if (!viewModel.isPurchased) {
                viewModel.getViewModelInterface()?.onPremiumRequired(activity as AppCompatActivity)
            } else if (!viewModel.isSyncEnabled) {
                viewModel.getViewModelInterface()?.onSyncRequired(activity as AppCompatActivity)
            }
        }

    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing the token lets the request go on to the system dialog without any custom
        // rationale being shown first.
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // The report itself is not read; the choice between picker and dialog rests only on
        // PermissionHelper's check of the activity.
        if (PermissionHelper.hasPermissions(activity)) {
            // The constructor's requestCode is passed as the maximum number of selectable images.
            // The size filter's last argument works out to 5 * 1024 * 1024 = 5,242,880.
            Matisse.from(activity).choose(MimeType.ofImage(), false).countable(true).capture(true)
                .captureStrategy(CaptureStrategy(true, "com.alvefen.memowidget.fileprovider"))
                .addFilter(
                    ImageSizeFilter(
                        320,
                        320,
                        5 * 1024 * 1024
                    )
                )
                .gridExpectedSize(
                    activity.resources.getDimensionPixelSize(R.dimen.mosby_fab_margin_bottom)
                )
                .setOnSelectedListener(ImagePickCallback(viewModel)).restrictOrientation(1).thumbnailScale(0.85f).theme(
                    R.style.Matisse_Dracula
                ).imageEngine(GlideEngine())
                .maxSelectable(requestCode).forResult(50007)
        } else {
            // Explain user why we need permission.
            DialogHelper.prepare(MaterialDialog.Builder(activity))
                .title(R.string.permission_camera_title)
                .content(R.string.permission_photo_content).negativeText(R.string.cancel)
                .onNegative(Companion::ignore)
                .positiveText(R.string.permission_photo_ok)
                .onPositive { dialog, action -> openAppSettings(activity, dialog, action) }
                .show()

        }
    }

    companion object {
        @JvmStatic
        fun ignore(dialog: MaterialDialog, action: DialogAction) {
            // Nothing to do on the negative button.
        }

        @JvmStatic
        fun openAppSettings(activity: Activity, dialog: MaterialDialog, action: DialogAction) {
            startActivityLogged(activity, Intent().apply {
                this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package URI scopes the details screen to this app's own package.
                data = Uri.parse("package:${activity.packageName}")
            })
        }

        @JvmStatic
        fun startActivityLogged(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even when the intent is null; only the launch is skipped.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
