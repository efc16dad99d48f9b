package unnamed

/**
 * Debug log of a message and the value it concerns (for example the URI a provider call rejected).
 */
object LogHelper {
    @JvmStatic
    fun log(message: String, value: Any?) {
        DebugLog.debug("LogHelper", message + value)
    }
}
