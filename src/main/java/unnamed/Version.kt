/*
 * Base for version numbers built from any count of integer components. The first three become
 * major, minor and patch, defaulting to -1 when absent, and any further components are kept as
 * extra. isAtLeast compares component by component; isCompatibleWith applies a separate rule for
 * major version 0. Equality also takes the concrete subclass into account. Subclasses decide
 * isCompatible themselves.
 */
package unnamed

abstract class Version(vararg components: Int) {
    companion object

    val components = components
    /**
     * Missing components become -1. For example, Version(1, 2) has patch -1.
     */
    val major = components.getOrNull( 0) ?: -1
    val minor = components.getOrNull(1) ?: -1
    private val patch = components.getOrNull(2) ?: -1
    /**
     * Components after the third are kept only for equals and hashCode.
     */
    private val extra = if (components.size > 3) components.asList().subList(3, components.size).toList() else listOf()

    /**
     * Compared in order: major, then minor, then patch. For 1.4.0 against (1, 3, 9), the majors
     * tie and minor 4 > 3, so the result is true.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    fun isAtLeast(version: Version): Boolean = isAtLeast(version.major, version.minor, version.patch)

    abstract val isCompatible: Boolean

    protected fun isCompatibleWith(version: Version): Boolean {
        if (major == 0) {
            // With major version 0, the minor versions must match exactly
            return version.major == 0 && minor == version.minor
        } else {
            // 1.2 is compatible with 1.5 but not with 1.1 or 2.0.
            return major == version.major && minor <= version.minor
        }
    }

    /**
     * Requiring the same runtime class means versions of different subclasses are never equal,
     * even with identical components.
     */
    override fun equals(other: Any?) =
        other != null && javaClass == other.javaClass &&
                major == (other as Version).major &&
                minor == other.minor &&
                patch == other.patch &&
                extra == other.extra

    /**
     * Each step computes hash = 32 * hash + next. For major 1, minor 2, the first two steps give 1
     * + 31 + 2 = 34.
     */
    override fun hashCode(): Int {
        var hash = major
        hash += 31 * hash + minor
        hash += 31 * hash + patch
        hash += 31 * hash + extra.hashCode()
        return hash
    }

    override fun toString(): String {
        // Stops at the first -1, so (1, -1, 3) prints "1". An empty or all -1 version prints
        // "unknown".
        val components = this.components.takeWhile { it != -1 }
        if (components.isEmpty()) return "unknown"
        return components.joinToString(".")
    }
}
