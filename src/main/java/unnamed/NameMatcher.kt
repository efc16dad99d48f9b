/*
 * Decides whether a class descriptor is in scope and what name it gets. Each public constructor
 * sets exactly one filter (an exact class name, a package pattern or a set of allowed names), and
 * matches checks that filter. resolve then asks the ordered rules, and after them the fallback,
 * for a new name.
 */
package unnamed

class NameMatcher private constructor(
    private val classNameFilter: ClassName?,
    private val nameRule: PackagePattern?,
    private val allowedNames: Collection<ClassName>?,
    private val fallbackResolver: (ClassDescriptor) -> String?,
    vararg rules: NameRule,
) {
    private val rules: Array<out NameRule> = rules

    constructor(
        classNameFilter: ClassName,
        rules: Array<out NameRule>,
        fallbackResolver: (ClassDescriptor) -> String? = { null },
    ) : this(classNameFilter, null, null, fallbackResolver, *rules)

    constructor(
        nameRule: PackagePattern,
        rules: Array<out NameRule>,
        fallbackResolver: (ClassDescriptor) -> String? = { null },
    ) : this(null, nameRule, null, fallbackResolver, *rules)

    constructor(
        allowedNames: Collection<ClassName>,
        rules: Array<out NameRule>,
        fallbackResolver: (ClassDescriptor) -> String? = { null },
    ) : this(null, null, allowedNames, fallbackResolver, *rules)

    /**
     * The first rule that returns non-null wins, so rule order settles conflicts. The fallback is
     * asked only when every rule returns null, and the default fallback returns null, which gives
     * NoMatch.
     */
    fun resolve(descriptor: ClassDescriptor): MatchResult2 {
        for (rule in rules) {
            val newName = rule.resolve(descriptor)
            if (newName != null) {
                return MatchResult2.Match(newName)
            }
        }

        val fallbackName = fallbackResolver(descriptor)
        if (fallbackName != null) {
            return MatchResult2.Match(fallbackName)
        }

        return MatchResult2.NoMatch
    }

    /**
     * Filters that are null are skipped, so the result rests on the single filter the constructor
     * set.
     */
    fun matches(descriptor: ClassDescriptor): Boolean {
        classNameFilter?.let { filter ->
            if (descriptor.name != filter) return false
        }

        nameRule?.let { rule ->
            if (!rule.matches(descriptor.name.asString())) return false
        }

        allowedNames?.let { allowed ->
            if (descriptor.name !in allowed) return false
        }

        return true
    }
}
