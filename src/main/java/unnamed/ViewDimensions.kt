package unnamed

import android.content.Context
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** dp to whole pixels, rounded, at the context's display density. */
fun Int.toPixel(context: Context): Int = ViewUtils.dpToPx(this, context)

/** Pixels to dp at the context's display density. */
fun Int.toDp(context: Context): Dp = (this / context.resources.displayMetrics.density).dp

/** dp to whole pixels (BottomSheetButton's paddings). */
fun Int.dp(context: Context): Int = ViewUtils.dpToPx(this, context)

/** dp to whole pixels (SnackBarFactory's widths). */
fun Int.dpToPx(context: Context): Int = ViewUtils.dpToPx(this, context)

/** dp to pixels, unrounded. */
fun Int.dpToPxFloat(context: Context): Float = this * context.resources.displayMetrics.density

/** VISIBLE for true, GONE for false. */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
