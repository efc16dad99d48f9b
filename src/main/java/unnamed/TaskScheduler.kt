package unnamed

import android.content.BroadcastReceiver
import kotlinx.coroutines.Job

/** Background work started by a broadcast receiver. */
object TaskScheduler {
    /**
     * Runs block off the main thread and keeps the broadcast pending (goAsync) until it ends, so the
     * process is not dropped while the work runs. A failure is logged under name.
     */
    fun launch(receiver: BroadcastReceiver, name: String, block: suspend () -> Unit): Job {
        val pendingResult: BroadcastReceiver.PendingResult? = receiver.goAsync()
        return launchSafely(name) {
            try {
                block()
            } finally {
                pendingResult?.finish()
            }
        }
    }
}
