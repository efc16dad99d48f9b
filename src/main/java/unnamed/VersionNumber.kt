package unnamed

/**
 * A version number with a compatibility check.
 */
class VersionNumber(
    numbers: IntArray,
    /**
     * Whether compatibility is checked against [CURRENT] instead of a fixed range.
     */
    private val strict: Boolean
): Version(*numbers.copyOf()) {
    companion object {
        @JvmField
        val CURRENT = VersionNumber(1, 1, 16)

        @JvmField
        val UNSPECIFIED = VersionNumber()
    }

    /**
     * Numbers given this way are always non-strict.
     */
    constructor(vararg numbers: Int): this(numbers, false)

    /**
     * Never compatible for 1.0; otherwise checked against [CURRENT] when strict, else any 1.x up to 1.4.
     */
    override val isCompatible: Boolean
        get() = if (major == 1 && minor == 0) {
            false
        } else {
            if (strict) {
                isCompatibleWith(CURRENT)
            } else {
                // For example, 1.4 is compatible but 1.5 and 2.0 are not.
                major == 1 && minor <= 4
            }
        }
}
