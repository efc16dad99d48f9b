package unnamed

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A short question as a bottom sheet: the message as its title, no content, and the positive and
 * negative buttons (with the caption text when captionRes is given). onChoice hears the button
 * pressed (Confirmed or Pending) and Deferred2 when the sheet is dismissed.
 */
object BottomSheets {
    @JvmStatic
    fun show(activity: Activity, messageRes: Int, captionRes: Int?, onChoice: (SheetOption, BottomSheetDialog) -> Unit) {
        val header = BottomSheetHeaderLayoutItem(
            type = SheetOption.Dismissed.DismissedLater,
            titleText = activity.getString(messageRes)
        )
        val content = DataBindingUtil.inflate<ItemEmptyViewHolderBinding>(
            LayoutInflater.from(activity), LayoutRes.item_empty_view_holder, null, false
        )
        SheetDialogs.INSTANCE.showSheet(activity, header, BindingSpec(content) { _, _ -> }, captionRes) { option, dialog ->
            onChoice(option, dialog)
        }
    }
}
