package unnamed

/**
 * Outline of a ButtonV2: RECT and PILL are full-width text buttons, CIRCLE and SQUARE 48dp icon
 * buttons. The XML attribute buttonV2ViewType names one of them ("Rect", "Circle", "Pill",
 * "Square").
 */
enum class ButtonShape {
    RECT,
    CIRCLE,
    PILL,
    SQUARE;

    companion object {
        /**
         * Case does not matter; an unknown name gives RECT, the view's default.
         */
        fun fromName(name: String): ButtonShape =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: RECT
    }
}
