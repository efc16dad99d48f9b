/*
 * Adapts a plain function into a Snackbar callback that runs it whenever the bar is dismissed,
 * whatever the dismissal event.
 */
package unnamed

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import java.util.NoSuchElementException

class SnackBarDismissCallback(private val callback: () -> Unit) :
    BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onShown(snackbar: Snackbar?) {
        super.onShown(snackbar)
    }

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        // A NoSuchElementException thrown by the callback is discarded here; any other exception
        // still propagates.
        try {
            callback()
        } catch (_: NoSuchElementException) {

        }
    }
}
