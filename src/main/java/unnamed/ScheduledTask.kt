package unnamed

import kotlinx.coroutines.Job

/**
 * A delayed save of the editor. A newer edit cancels the pending one, so only the last edit saves.
 */
class ScheduledTask(private val job: Job) {
    fun cancel() {
        job.cancel()
    }
}
