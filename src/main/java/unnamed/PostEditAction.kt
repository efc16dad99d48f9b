package unnamed

import android.app.Activity

/**
 * A one-shot follow-up that the editor leaves for the main screen (run when the main screen gets the
 * editor's result). getInstance returns null when none is pending; run consumes it.
 */
class PostEditAction private constructor(private val action: (Activity) -> Unit) {
    fun run(activity: Activity) {
        if (pending === this) {
            pending = null
        }
        action(activity)
    }

    companion object {
        @Volatile
        private var pending: PostEditAction? = null

        fun getInstance(): PostEditAction? = pending

        fun set(action: (Activity) -> Unit) {
            pending = PostEditAction(action)
        }
    }
}
