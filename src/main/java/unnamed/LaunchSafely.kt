package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs block off the main thread, outside any screen's lifecycle (work a receiver starts that must
 * finish after onReceive returns). A failure is logged under name instead of crashing the process.
 */
fun launchSafely(name: String, block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CrashLogger.logException(Exception(name, e))
        }
    }
