package unnamed

/**
 * Height, padding and text scale of a ButtonV2. The XML attribute buttonV2ViewSize names one of
 * them ("Small", "Medium", "Large").
 */
enum class ButtonSize {
    SMALL,
    MEDIUM,
    LARGE;

    companion object {
        /**
         * Case does not matter; an unknown name gives MEDIUM, the view's default.
         */
        fun fromName(name: String): ButtonSize =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: MEDIUM
    }
}
