/*
 * Singleton, reached through getInstance, that builds the app's MaterialDialog and bottom sheet
 * prompts. The icon picker maps clicks on four views to an icon code, 0 or -1, and passes it back
 * through IconSelectListener. The rating prompt appears only after a stored counter reaches 100
 * and while the stored request-rate flag is not "y". Rating, agreeing to give feedback and
 * declining feedback all set that flag to "y", so whatever the user answers, the prompt is not
 * shown again. The confirm dialog and the bottom sheet pass the user's action back through the
 * callbacks given to them.
 */
package unnamed


import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Facade class for showing the app's dialogs, such as rating requests.
 */
class RatingDialogs private constructor() {


    /**
     * Receives the dialog and either 0 or -1, as chosen in onIconClicked.
     */
    interface IconSelectListener {
        fun onSelectIcon(dialog: MaterialDialog, selectedIcon: Int)
    }

    /**
     * 아이콘 선택 [다이얼로그][MaterialDialog]를 띄운다.
     */
    fun showIconPicker(activity: Context, selIcon: Int, listener: IconSelectListener?) {
        // Inflated with no parent. The horizontal padding comes from a dimension resource.
        val vc: View = LayoutInflater.from(activity).inflate(R.layout.icon_picker, null)
        val dp5 = activity.resources.getDimension(R.dimen.icon_picker_padding).toInt()
        vc.setPadding(dp5, 0, dp5, 0)

        val dialog = DialogHelper.applyStyle(MaterialDialog.Builder(activity))
            .title(activity.getString(R.string.icon_picker_title))
            .customView(vc, true)
            .build()

        // The dialog is shown before the click handlers are attached, and each handler gets the
        // dialog so it can dismiss it.
        dialog.show()
        val view0 = vc.findViewById<View>(R.id.todayCircleView)
        val view1 = vc.findViewById<View>(R.id.todayCategoryView)
        val viewEmp = vc.findViewById<View>(R.id.todayEmpView)
        val viewColor= vc.findViewById<View>(R.id.categoryColorView)
        val selViews = arrayOf(view0, view1)

        // The circle and empty views report 0; the category and color views report -1.
        view0.setOnClickListener { onIconClicked(listener, dialog, it) }
        view1.setOnClickListener { onIconClicked(listener, dialog, it) }
        viewEmp.setOnClickListener { onIconClicked(listener, dialog, it) }


        viewColor.setOnClickListener {  onIconClicked(listener, dialog, it) }

        // Only the circle and category views are reset: both are deselected and their check marks
        // hidden.
        for (view in selViews) {
            view.isSelected = false
            val selView = view.findViewById<View>(R.id.dialog_check_img)
            selView.visibility = View.GONE
        }


        // 0 marks the circle view and -1 marks the category view. Any other value leaves both
        // unselected.
        when (selIcon) {
            0 -> {
                view0.isSelected = true
                view0.findViewById<View>(R.id.dialog_check_img).visibility = View.VISIBLE
            }
            -1 -> {
                view1.isSelected = true
                view1.findViewById<View>(R.id.dialog_check_img).visibility = View.VISIBLE
            }
        }

        if (viewEmp != null) {
            // Shows the preview drawable at full opacity in the empty view's image, loaded through
            // Glide.
            val seq = viewEmp.findViewById<ImageView>(R.id.icon_item_img)
            seq.alpha = 1.0f
            val resId = R.drawable.icon_picker_preview
            Glide.with(activity).load(resId).into(seq)
        }

    }





    /**
     * Wraps the caller's listener and passes the clicked view straight through.
     */
    private class ForwardingClickListener(
        private val listener: View.OnClickListener
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            listener.onClick(view)
        }
    }

    /**
     * On the positive button, calls the listener with the dialog's custom view. This lets one
     * listener serve both the button and the "not show again" row, which instead passes the row
     * view.
     */
    private class ConfirmButtonListener(
        private val listener: View.OnClickListener
    ) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            listener.onClick(dialog.getCustomView())
        }
    }

    fun showConfirmDialog(context: Context?, listener: View.OnClickListener) {
        // Any failure while building or showing the dialog, including a null context, is printed
        // and swallowed, and no dialog appears.
        try {
            val v = LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null)

            val dialog = DialogHelper.applyStyle(MaterialDialog.Builder(context!!))
                .positiveText(R.string.common_confirm)
                .onPositive(ConfirmButtonListener(listener))
                .customView(v, false)
                .build()

            val btn = (v.findViewById<View>(R.id.not_show_again_btn) as LinearLayout)
            val iv = (v.findViewById<View>(R.id.not_show_again_img) as ImageView)
            btn.setOnClickListener(ForwardingClickListener(listener))
            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }




    /**
     * Callback for the rating prompt's negative button. It replaces that prompt with a second
     * dialog that asks for feedback.
     */
    private class FeedbackPrompt(private val activity: Activity) : MaterialDialog.SingleButtonCallback {


        /**
         * 피드백 요청 다이얼로그를 띄운다.
         */
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            dialog.dismiss()

            DialogHelper.applyStyle(MaterialDialog.Builder(activity))
                .content(R.string.feedback_prompt_message)
                .positiveText(R.string.feedback_prompt_positive)
                .onPositive { dialog1, which1 ->
                    MemoWidgetPrefs.PrefsHelper.saveRequestRate(activity, "y")
                    try {
                        AppVersionProvider.getVersionName(activity)
                        AppVersionProvider.getVersionCode(activity)
                    } catch (e: Exception) {
                    }  // Nothing to do...

                    // Open an Email to contact dev
                    SupportMailUtil.instance.launchSupportEmail(activity)
                }
                .negativeText(R.string.feedback_prompt_negative)
                .onNegative(FeedbackDismissListener(activity))
                .show()
        }

        /**
         * Declining feedback also sets the flag to "y", so the rating prompt does not come back.
         */
        private class FeedbackDismissListener(private val activity: Activity) : MaterialDialog.SingleButtonCallback {

            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                MemoWidgetPrefs.PrefsHelper.saveRequestRate(activity, "y")
                dialog.dismiss()
            }
        }
    }

    /**
     * 조건을 만족하면 평가 요청 [다이얼로그][MaterialDialog]를 띄운다.
     *
     *
     * @param activity
     * @return 평가를 요청할 조건이면 `true`, 아니면 `false`를 리턴한다.
     */
    fun showRatingPrompt(activity: Activity): Boolean {
        // Don't ask for a rating until the count reaches 100
        val adCount = MemoWidgetPrefs.PrefsHelper.getAdCheckCount(activity)
        // A count of 99 returns false. At 100 or more, the prompt goes ahead only if the stored
        // flag is not "y".
        if (adCount < 100) {
            return false
        } else if ("y" == MemoWidgetPrefs.PrefsHelper.getRequestRate(activity)) {
            return false
        }

        // A finishing activity returns true without showing anything, so the caller sees
        // "eligible" even though no dialog was shown.
        if (activity.isFinishing) {
            return true
        }

        // Resolved to a color int and applied to the positive button.
        val filter = ContextCompat.getColor(activity, R.color.rose_pink)

        DialogHelper.applyStyle(MaterialDialog.Builder(activity))
            .content(R.string.rating_prompt_message)
            .positiveText(R.string.rating_prompt_positive)
            .positiveColor(filter)
            .onPositive { dialog, which -> openMarketListing(activity, dialog, which) }
            .negativeText(R.string.rating_prompt_negative)
            .onNegative(FeedbackPrompt(activity))
            .show()


        // Reached only after the prompt has been shown.
        return true
    }

    /**
     * Opens the bottom sheet with a null third argument; the user's choice is routed to
     * handleSheetChoice.
     */
    fun showDialogWithCallback(activity: Activity, selIcon: Int, function: (() -> Unit)?) {
        BottomSheets.show(activity, selIcon, null) { choice, dialog ->
            handleSheetChoice(function, choice, dialog)
        }
    }

    companion object {

        private var instance: RatingDialogs? = null

        /**
         * Returns singleton class instance
         */
        fun getInstance(): RatingDialogs? {
            // Created on the first call and reused on every later call.
            if (instance == null) {
                instance = RatingDialogs()
            }
            return instance
        }

        private fun openMarketListing(activity: Activity, dialog: MaterialDialog, which: DialogAction) {
            try {
                // Tries the store app's market URI first. If that throws
                // ActivityNotFoundException, it opens the web page for the same package instead.
                SupportMailUtil.openUrlInBrowser(activity, "market://details?id=com.example.notesapp")
            } catch (e: ActivityNotFoundException) {
                SupportMailUtil.openUrlInBrowser(
                    activity,
                    "https://play.google.com/store/apps/details?id=com.example.notesapp"
                )
            }

            // Set on either path, so rating is recorded even when only the web fallback opened.
            MemoWidgetPrefs.PrefsHelper.saveRequestRate(activity, "y")
        }

        private fun onIconClicked(listener: IconSelectListener?, dialog: MaterialDialog, view: View) {
            // With no listener, a click does nothing and the dialog stays open, because the
            // dismiss call below is never reached.
            if (listener == null) return

            if (view.id == R.id.todayCircleView
                || view.id == R.id.todayEmpView
            ) {
                listener.onSelectIcon(dialog, 0)
            }

            if (view.id == R.id.todayCategoryView
                || view.id == R.id.categoryColorView
            ) {
                listener.onSelectIcon(dialog, -1)
            }
            // With a listener, every click dismisses the dialog after the listener has been told
            // the code.
            dialog.dismiss()
        }

        fun handleSheetChoice(function: (() -> Unit)?, option: SheetOption, dialog: BottomSheetDialog) {
            // Confirmed runs the optional callback and then dismisses. Every other option only
            // dismisses.
            if (option == SheetOption.Confirmed) {
                function?.invoke()
                dialog.dismiss()
            } else dialog.dismiss()
        }



    }

}
