// TEMPORARY stand-in until the shared helpers land (ViewUtils): only what the design-system views call.
package unnamed

import android.content.Context
import android.view.View

object ViewUtils {
    /** VISIBLE for true, GONE for false. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** dp to whole pixels, rounded. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
