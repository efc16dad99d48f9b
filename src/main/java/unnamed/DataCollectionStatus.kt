/*
 * Immutable record of two data collection states plus a session sampling rate, defaulting to "SDK
 * not installed" and a rate of 1.0. Equality, hashing and the string form are written out by hand
 * over these same three fields, so two instances with equal fields match and hash alike.
 */
package unnamed

class DataCollectionStatus(
        val performance: DataCollectionState = DataCollectionState.COLLECTION_SDK_NOT_INSTALLED,
        val crashlytics: DataCollectionState = DataCollectionState.COLLECTION_SDK_NOT_INSTALLED,
        val sessionSamplingRate: Double = 1.0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DataCollectionStatus) {
            return false
        }
        if (performance != other.performance) {
            return false
        }
        if (crashlytics != other.crashlytics) {
            return false
        }
        // compareTo orders doubles totally, so NaN matches NaN while 0.0 and -0.0 differ. This
        // agrees with Double.hashCode, so equal objects always get equal hashes.
        if (sessionSamplingRate.compareTo(other.sessionSamplingRate) != 0) {
            return false
        }
        return true
    }

    /**
     * Standard 31-multiplier fold over the three fields, in the same order that equals checks
     * them.
     */
    override fun hashCode(): Int {
        var result = performance.hashCode()
        result = 31 * result + crashlytics.hashCode()
        result = 31 * result + sessionSamplingRate.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataCollectionStatus(" +
                "performance=$performance, " +
                "crashlytics=$crashlytics, " +
                "sessionSamplingRate=$sessionSamplingRate" +
                ")"
    }
}
