package unnamed

import java.io.File
import org.json.JSONException
import org.json.JSONObject

class ErrorLog2 {
    private var fileName: String

    // Set by the constructors.
    private var timestamp: Long? = null
    private var errorMessage: String? = null

    /**
     * Constructs a new ErrorLog.
     *
     * @param errorMessage The error message corresponding to this error.
     */
    constructor(errorMessage: String?) {
        // Seconds, so two logs created in the same second get the same file name, and the later
        // save overwrites the earlier one.
        timestamp = System.currentTimeMillis() / 1000 // ms to Unix (seconds since Jan 1, 1970 UTC)
        this.errorMessage = errorMessage
        fileName = StringBuffer(FILENAME_PREFIX).append(timestamp).append(FILENAME_EXTENSION).toString()
    }

    /**
     * Construct a new ErrorLog and initialize it from disk.
     *
     * @param file The file that contains the error log.
     */
    constructor(file: File) {
        fileName = file.name
        val jsonObject = ErrorLogStorage.readJson(fileName, true)
        if (jsonObject != null) {
            // A missing timestamp is read as 0, not null. If the file yields no JSON, both fields
            // stay null and isValid is false.
            timestamp = jsonObject.optLong(TIMESTAMP_KEY, 0)
            errorMessage = jsonObject.optString(ERROR_MESSAGE_KEY, null)
        }
    }

    /**
     * Deletes the entire ErrorLog from disk.
     */
    fun delete() {
        ErrorLogStorage.delete(fileName)
    }

    /**
     * Compares the timestamp of this ErrorLog with another ErrorLog.
     *
     * @param errorLog The error log to compare to.
     * @return -1 if this error log has no timestamp, 1 if the passed-in error log has none,
     * otherwise a negative value if the passed-in error log is older, 0 if their timestamps
     * are equal, and a positive value if the passed-in error log is newer
     */
    fun compareByTimestamp(errorLog: ErrorLog2): Int {
        if (timestamp == null) {
            return -1
        } else if (errorLog.timestamp == null) {
            return 1
        }
        // Reversed on purpose so ascending sorts put the newest first. With this at 100 and the
        // other at 200, the result is positive and this log sorts after.
        return errorLog.timestamp!!.compareTo(timestamp!!) // newest first
    }

    /**
     * Gets the error log event in JSON format.
     *
     * @return error log in JSON format
     */
    fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        try {
            if (timestamp != null) {
                jsonObject.put(TIMESTAMP_KEY, timestamp)
            }
            // org.json drops the key when the value is null, so a null message produces no
            // error_message field.
            jsonObject.put(ERROR_MESSAGE_KEY, errorMessage)
        } catch (je: JSONException) {
            return null
        }
        return jsonObject
    }

    /**
     * Indicates whether the error log is valid and should be kept.
     *
     * @return If the error log is valid and should be kept
     */
    val isValid: Boolean
        get() = errorMessage != null && timestamp != null

    /**
     * Saves the event to disk.
     */
    fun save() {
        if (isValid) {
            // Invalid logs are never written; toString supplies the JSON text.
            ErrorLogStorage.write(fileName, toString())
        }
    }

    override fun toString(): String {
        val jsonObject = toJson()
        // Falls back to the default object string only if building the JSON failed.
        return jsonObject?.toString() ?: super.toString()
    }

    companion object {
        private const val FILENAME_PREFIX = "error_log_"
        private const val FILENAME_EXTENSION = ".json"

        // Error log fields.
        private const val TIMESTAMP_KEY = "timestamp"
        private const val ERROR_MESSAGE_KEY = "error_message"
    }
}
