package unnamed

/**
 * Contains the settings for each JSR-305 state
 *
 * @param global State of whole JSR-305 annotations (all other software components)
 * @param migration State for all JSR-305 annotations that marked as '@UnderMigration'.
 * @param user State for all JSR-305 annotations that marked as @<FQ_NAME>:<STATE>
 *             Example: @Foo.Bar.Baz:ignore
 *
 * @param enableCompatqualCheckerFrameworkAnnotations Whatever we inspect compatqual-*-annotations or not
 */
public data class Jsr305State(
        public val global: ReportLevel,
        public val migration: ReportLevel?,
        public val user: Map<String, ReportLevel>,
        public val enableCompatqualCheckerFrameworkAnnotations: Boolean = true
) {
    /**
     * Identity check, so only the IGNORE instance counts as disabled; an equal state built
     * separately with the same values does not.
     */
    public val isDisabled: Boolean get() = this === IGNORE

    private val lazyStrings: Lazy<Array<String>> = lazy {
        ArrayList<String>().apply {
            add(global.description)

            migration?.let {
                add("under-migration:${it.description}")
            }

            for ((k, v) in user) {
                add("@$k:${v.description}")
            }
        }.toTypedArray()
    }

    public companion object {
        public val DEFAULT: Jsr305State = Jsr305State(ReportLevel.WARN, null, emptyMap())

        public val IGNORE: Jsr305State = Jsr305State(ReportLevel.IGNORE, ReportLevel.IGNORE, emptyMap())

        public val STRICT: Jsr305State = Jsr305State(ReportLevel.STRICT, ReportLevel.STRICT, emptyMap())
    }
}
