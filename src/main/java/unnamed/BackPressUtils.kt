package unnamed

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Readies a screen to be left by back: the soft keyboard of the focused view is closed first.
 */
object BackPressUtils {
    @JvmStatic
    fun prepareBackPress(activity: Activity) {
        val focused = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
