/*
 * PLAIN returns text unchanged, while HTML replaces angle brackets with their entity forms.
 */
package unnamed

internal enum class EscapeMode {
    PLAIN {
        override fun escape(value: String) = value
    },
    HTML {
        override fun escape(value: String): String = value
            .replace("<", "&lt;")
            .replace(">", "&gt;")
    };

    abstract fun escape(value: String): String
}
