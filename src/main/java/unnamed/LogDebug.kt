package unnamed

import android.util.Log

/** Debug line for the app's own traces. */
fun logDebug(message: String) {
    Log.d("MemoWidget", message)
}
