/*
 * Buffers and writes log messages for one LoggingBehavior under a tag with a fixed prefix.
 * Instance methods append text to a buffer only while the behavior is loggable, and flush sends
 * the buffer through the companion log and then starts a new buffer. The companion log replaces
 * every registered redaction string before printing. The redaction map is shared by all loggers
 * and guarded by a lock.
 */
package unnamed

import android.util.Log

class Logger2(private val loggingBehavior: LoggingBehavior, tagName: String) {
    private var priority = Log.DEBUG
    private val tag = "FacebookSDK.${Validate.notNullOrEmpty(tagName, "tag")}"
    private var contents = StringBuilder()

    fun append(string: String) {
        if (isLoggable()) {
            contents.append(string)
        }
    }

    /**
     * The format is applied only while the behavior is loggable, so skipped calls do no
     * formatting.
     */
    fun appendFormatted(format: String, vararg args: Any?) {
        if (isLoggable()) {
            contents.append(String.format(format, *args))
        }
    }

    fun appendKeyValue(key: String, value: Any) {
        // For key "id" and value 5, this appends two spaces, "id:", a tab, "5" and a newline.
        appendFormatted("  %s:\t%s\n", key, value)
    }

    fun flush() {
        log(contents.toString())
        contents = StringBuilder()
    }

    fun log(string: String) {
        log(loggingBehavior, priority, tag, string)
    }

    private fun isLoggable() = LoggingFlags.isLoggable(loggingBehavior)

    companion object {
        private val redactions = HashMap<String, String>()

        fun log(behavior: LoggingBehavior, priority: Int, tag: String, message: String) {
            if (LoggingFlags.isLoggable(behavior)) {
                val nonNullMessage = redact(message)
                // An instance tag already has the prefix and passes through unchanged. A bare tag
                // such as "Net" gets the prefix added in front.
                val singleTag = if (tag.startsWith("FacebookSDK.")) tag else "FacebookSDK.$tag"
                Log.println(priority, singleTag, nonNullMessage)

                if (behavior == LoggingBehavior.DEVELOPER_ERRORS) {
                    Exception().printStackTrace()
                }
            }
        }

        fun logDebug(behavior: LoggingBehavior, tag: String, message: String) {
            log(behavior, Log.DEBUG, tag, message)
        }

        fun logFormatted(behavior: LoggingBehavior, tag: String, formatString: String, vararg args: Any?) {
            if (LoggingFlags.isLoggable(behavior)) {
                val string = String.format(formatString, *args)
                log(behavior, Log.DEBUG, tag, string)
            }
        }

        @Synchronized
        fun removeAccessTokens(accessToken: String) {
            // The token is registered for replacement by "ACCESS_TOKEN_REMOVED" only while tokens
            // may not be logged.
            if (!LoggingFlags.isLoggable(LoggingBehavior.INCLUDE_ACCESS_TOKENS)) {
                addRedaction(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }


        @Synchronized
        fun addRedaction(original: String, replace: String) {
            redactions[original] = replace
        }

        @Synchronized
        private fun redact(message: String): String {
            var result = message

            for ((key, value) in redactions) {
                result = result.replace(key, value)
            }
            return result
        }
    }
}
