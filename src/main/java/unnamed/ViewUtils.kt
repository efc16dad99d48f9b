package unnamed

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

/**
 * Small view and display helpers. Inside `ViewUtils.run { }` an Int can be converted with
 * `value.dpToPx(context)`.
 */
object ViewUtils {

    /**
     * dp to whole pixels for the context's display, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = dpToPx(dp.toFloat(), context)

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
        return Math.round(px)
    }

    @JvmName("intDpToPx")
    fun Int.dpToPx(context: Context): Int = dpToPx(this, context)

    /**
     * Shown or taken out of the layout (GONE), so a hidden row leaves no gap.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * True when the context's configuration is in night mode, whether set by the app or the system.
     */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean {
        val nightMask = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightMask == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * True when the active network goes over Wi-Fi.
     */
    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * Removes the view from its parent so it can be destroyed or added elsewhere. A view without
     * a parent is left as it is.
     */
    @JvmStatic
    fun detachFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
