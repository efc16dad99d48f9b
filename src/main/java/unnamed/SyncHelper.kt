package unnamed

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog

/** Dialogs shared by the screens that turn the lock-screen memo on. */
object SyncHelper {
    /**
     * Explains why the phone permission is asked for (the lock-screen memo hides during calls).
     * Confirming runs onConfirm, which asks for it; the other button, labelled negativeText, runs
     * onCancel.
     */
    @JvmStatic
    fun showRequestPhonePermissionDialog(
        activity: Activity,
        onConfirm: MaterialDialog.SingleButtonCallback,
        negativeText: Int,
        onCancel: MaterialDialog.SingleButtonCallback
    ) {
        DialogHelper.applyStyle(MaterialDialog.Builder(activity))
            .content(StringRes.ment_require_phone_permission)
            .positiveText(StringRes.ok)
            .onPositive(onConfirm)
            .negativeText(negativeText)
            .onNegative(onCancel)
            .show()
    }
}
