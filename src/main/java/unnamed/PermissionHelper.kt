package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Runtime permissions: whether one is held, and the dialog that says why the lock screen needs the
 * phone-state and draw-over-apps permissions before they are asked for.
 */
object PermissionHelper {
    /** The helper itself, as the image pickers reach it. */
    @JvmStatic
    val instance: PermissionHelper
        get() = this

    // Gallery permission checks for the image pickers, over PermissionList.
    fun permissions(): List<String> = PermissionList.requiredPermissions()

    fun hasPermissions(context: Context): Boolean = PermissionList.isGranted(context)

    fun isAllGranted(context: Context): Boolean = PermissionList.isGranted(context)

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Shows the reason first; the confirm button (its text given) goes on to the requests, the
     * cancel button to whatever the caller does on refusal.
     */
    @JvmStatic
    fun requestWithRationale(
        activity: Activity,
        onConfirm: MaterialDialog.SingleButtonCallback,
        confirmText: Int,
        onCancel: MaterialDialog.SingleButtonCallback,
    ) {
        if (activity.isFinishing) return
        DialogHelper.configure(MaterialDialog.Builder(activity))
            .title(StringRes.permission_rationale_title)
            .content(StringRes.permission_rationale_message)
            .positiveText(confirmText)
            .negativeText(StringRes.common_cancel)
            .onPositive(onConfirm)
            .onNegative(onCancel)
            .show()
    }
}
