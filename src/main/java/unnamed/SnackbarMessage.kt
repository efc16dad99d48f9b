package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * One message for SnackBarFactory. icon is an image Glide can load (a URL or a drawable id).
 * The snack bar hangs from the activity's content view; a context that is no activity has none,
 * and the message is then skipped.
 */
class SnackbarMessage(
    val context: Context,
    val message: String,
    val icon: Any? = null,
    val actionText: String? = null,
    val disableIconTint: Boolean = false,
    val onAction: (Snackbar) -> Unit
) {
    val anchorView: View?
        get() = (context as? Activity)?.findViewById(android.R.id.content)

    /** TaskQueue drops a message equal to the one at its head. */
    fun key(): String = message
}
