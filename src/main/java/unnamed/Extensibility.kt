/*
 * Lists the extensibility kinds of a declaration and derives one from two flags.
 */
package unnamed

enum class Extensibility {
    FINAL,
    SEALED,
    OPEN,
    ABSTRACT;

    companion object {
        fun fromFlags(abstract: Boolean, open: Boolean): Extensibility {
            return when {
                // Abstract wins over open when both flags are set, and fromFlags never yields
                // SEALED.
                abstract -> ABSTRACT
                open -> OPEN
                else -> FINAL
            }
        }
    }
}
