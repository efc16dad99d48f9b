/*
 * Models an identifier built from two strings, rendered either as first:second or as the two
 * strings joined directly. Each subclass compares by both parts and by its own class, so a
 * Delimited and a Concatenated with equal parts are never equal.
 */
package unnamed

sealed class Identifier {
    abstract val first: String
    abstract val second: String

    /**
     * Final, so no subclass can make toString differ from format.
     */
    final override fun toString(): String = format()

    abstract fun format(): String

    class Delimited(override val first: String, override val second: String): Identifier() {
        override fun format(): String = """$first:$second"""

        operator fun component1(): String = first
        operator fun component2(): String = second

        override fun equals(other: Any?): Boolean = (other is Delimited) && first == other.first && second == other.second
        override fun hashCode(): Int = 31 * first.hashCode() + second.hashCode()
    }

    class Concatenated(override val first: String, override val second: String): Identifier() {
        override fun format(): String = "$first$second"

        override fun equals(other: Any?): Boolean = (other is Concatenated) && first == other.first && second == other.second
        override fun hashCode(): Int = 31 * first.hashCode() + second.hashCode()
    }
}
