package unnamed

import android.util.Log

/**
 * Null-tolerant string checks. Null never equals a non-null value, and a null text neither
 * contains nor starts with anything.
 */
object StringUtils {

    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = a == b

    @JvmStatic
    fun isSame(a: String?, b: String?): Boolean = a == b

    @JvmStatic
    fun isSameValue(a: String?, b: String?): Boolean = a == b

    @JvmStatic
    fun isSameText(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text == null || text.isEmpty()

    /**
     * Leading and trailing whitespace removed.
     */
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun startsWith(text: String?, prefix: String, ignoreCase: Boolean): Boolean =
        text != null && text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun contains(text: String?, part: String?): Boolean =
        text != null && part != null && text.contains(part)

    /**
     * "true" or "false" in any case; anything else is null.
     */
    @JvmStatic
    fun toBooleanOrNull(text: String?): Boolean? = when {
        "true".equals(text, ignoreCase = true) -> true
        "false".equals(text, ignoreCase = true) -> false
        else -> null
    }

    @JvmStatic
    fun logError(tag: String, error: Throwable) {
        Log.e(tag, error.toString(), error)
    }
}
