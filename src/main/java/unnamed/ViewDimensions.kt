package unnamed

import android.content.Context
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** dp to whole pixels, rounded, at the context's display density. */
fun Int.toPixel(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()

/** Pixels to dp at the context's display density. */
fun Int.toDp(context: Context): Dp = (this / context.resources.displayMetrics.density).dp

/** dp to whole pixels (BottomSheetButton's paddings). */
fun Int.dp(context: Context): Int = toPixel(context)

/** dp to whole pixels (SnackBarFactory's widths). */
fun Int.dpToPx(context: Context): Int = toPixel(context)

/** dp to pixels, unrounded. */
fun Int.dpToPxFloat(context: Context): Float = this * context.resources.displayMetrics.density

/** VISIBLE for true, GONE for false. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
