package unnamed

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** A dismiss-on-outside-touch popup holding a content view, placed against an anchor view. */
class PopupCapsule(private val activity: Activity) {
    enum class Placement { OVER_TOP_START, BELOW_START }

    private var window: PopupWindow? = null

    /** Shows content widthDp wide; OVER_TOP_START lays it over the anchor, starting at its left edge. */
    fun show(anchor: View, content: View, widthDp: Int, placement: Placement) {
        dismiss()
        val width = (widthDp * activity.resources.displayMetrics.density).toInt()
        val popup = PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.isOutsideTouchable = true
        window = popup
        when (placement) {
            Placement.OVER_TOP_START -> popup.showAsDropDown(anchor, 0, -anchor.height)
            Placement.BELOW_START -> popup.showAsDropDown(anchor)
        }
    }

    fun dismiss() {
        window?.dismiss()
        window = null
    }
}
