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

/**
 * Handles the gallery permission result: opens the picker when permission is held, otherwise
 * offers the app settings page.
 */
class GalleryPermissionListener(private val activity: Activity, private val requestCode: Int, private val viewModel: MemoConfigureViewModel) :
    MultiplePermissionsListener {

    class ImagePickCallback(private val viewModel: MemoConfigureViewModel) : PermissionResultListener {
        override fun onRejected(
            activity: Activity,
            imageUris: MutableList<Uri>, permissions: MutableList<String>
        ) {
            // Nothing to do when the request is rejected.
        }

        override fun onGranted(activity: Activity, imageUris: MutableList<Uri>) {
            // A missing purchase is reported before sync. The sync prompt shows only when a
            // purchase exists. The casts throw if the activity is not an AppCompatActivity.
            if (!viewModel.hasPurchase()) {
                viewModel.listener?.onPurchaseRequired(activity as AppCompatActivity)
            } else if (!viewModel.isSyncEnabled()) {
                viewModel.listener?.onSyncRequired(activity as AppCompatActivity)
            }
        }

    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continues straight to the system prompt without showing a custom rationale.
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // The branch depends on ViewHaptics.hasPermission, not on the report's contents.
        if (ViewHaptics.hasPermission(activity)) {
            // 5 * 1024 * 1024 = 5,242,880.
            i13.b(activity).a(qg3.j(), false).d(true).b(true)
                .c(uz(true, "com.alvefen.memowidget.fileprovider"))
                .a(
                    ImageSizeFilter(
                        320,
                        320,
                        5 * 1024 * 1024
                    )
                )
                .g(
                    activity.resources.getDimensionPixelSize(R.dimen.mosby_fab_margin_bottom)
                )
                .m(ImagePickCallback(viewModel)).k(1).p(0.85f).o(
                    R.style.Matisse_Dracula
                ).h(zn1())
                .i(requestCode).e(50007)
        } else {
            // Explain user why we need permission.
            DialogHelper.prepare(cv2.d(activity))
                .H(R.string.permission_camera_title)
                .h(R.string.permission_photo_content).u(R.string.cancel)
                .w(Companion::ignore)
                .A(R.string.permission_photo_ok)
                .x { dialog, action -> openAppSettings(activity, dialog, action) }
                .E()

        }
    }

    companion object {
        @JvmStatic
        fun ignore(dialog: cv2, action: sq0) {
            // Nothing to do on the negative button.
        }

        @JvmStatic
        fun openAppSettings(activity: Activity, dialog: cv2, action: sq0) {
            startActivityLogged(activity, Intent().apply {
                this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // A "package:" URI points the details screen at this app.
                data = Uri.parse("package:${activity.packageName}")
            })
        }

        @JvmStatic
        fun startActivityLogged(activity: Activity, intent: Intent?) {
            // The log line is written even when the intent turns out to be null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
