/*
 * Keeps an in-memory buffer of the latest timestamped log lines, shared through a lazily created
 * single instance. Nothing is stored when logging is disabled or the level orders below
 * LogLevel.I.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList

class RecentLog(private val enabled: Boolean = AppServiceLocator.isLoggingEnabled()) {

    // 최근 100개의 로그를 저장할 리스트
    private val buffer: LinkedList<String> by lazy { LinkedList<String>() }
    private val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("MM-dd HH:mm:ss.SSS") }

    private fun appendLog(message: Any?, level: LogLevel) {
        // 로그 레벨을 메시지 앞에 추가
        val time: String = level.prefix() + " " + message

        if (!enabled || level < LogLevel.I) return

        // Each entry is the formatted time, then the level prefix and the message.
        buffer.add("${dateFormat.format(Date())} $time")

        // 로그가 100개를 초과하면 가장 오래된 로그를 제거
        if (buffer.size > 100) {
            // Dropping the head keeps at most 100 entries, the newest ones.
            buffer.poll()
        }
    }

    companion object {
        private val instanceHolder = lazy { RecentLog() }
        private fun logMessage(log: RecentLog, message: Any?, level: LogLevel) {
            log.appendLog(message, level)
        }

        fun getInstance(): RecentLog = instanceHolder.value
        fun logError(message: Any?) { logMessage(getInstance(), message, LogLevel.E) }
        fun logInfo(message: Any?) { logMessage(getInstance(), message, LogLevel.I) }
    }
}
