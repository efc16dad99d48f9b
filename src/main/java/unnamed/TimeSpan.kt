/*
 * Wraps a raw long and a unit flag, and at construction splits the value into its quotient and
 * remainder by 10. The companion offers two fixed sentinel instances through read-only properties.
 */
package unnamed

class TimeSpan private constructor(rawValue: Long, inMillis: Boolean) {
    private val inMillis: Boolean = inMillis
    /**
     * Kotlin division truncates toward zero: 57 gives quotient 5 and remainder 7, while -57 gives
     * -5 and -7.
     */
    private val quotient: Long = rawValue / 10L
    private val remainder: Long = rawValue % 10L
    private val rawValue: Long = rawValue



    companion object Companion {
        // Sentinel instances.
        private val positiveInfinite = TimeSpan(Long.MAX_VALUE / 2, true)
        private val negativeInfinite = TimeSpan(Long.MAX_VALUE, false)
        val negativeInfinity: TimeSpan
            get() = negativeInfinite
        val positiveInfinity: TimeSpan
            get() = positiveInfinite

    } // end of companion object



}
