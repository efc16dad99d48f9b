/*
 * Reads the build type and converts dp to pixels by display density; for example, 8 dp at density
 * 2.0 gives 16 px.
 */
package me.thedaybefore.memowidget.core.util

import android.content.Context
import android.util.TypedValue
import unnamed.BuildConfig

object DisplayUtils {
    fun isDebugMode(): Boolean = BuildConfig.BUILD_TYPE != 0

    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
