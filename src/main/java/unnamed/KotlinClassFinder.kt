/*
 * Finds compiled Kotlin classes, either from a request object or from a class id. Both lookups
 * return null or a LookupResult. A result is either a found binary class wrapper or raw class file
 * bytes. getFoundKotlinClass lets callers unwrap the first case without checking the type
 * themselves.
 */
package unnamed

interface KotlinClassFinder : KotlinClassSource {
    fun findKotlinClass(request: ClassRequest): LookupResult?
    fun findClassByClassId(classId: Key): LookupResult?

    sealed class LookupResult {
        class KotlinClassFound(val kotlinJvmBinaryClass: TransportBridge) : LookupResult() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is KotlinClassFound) return false
                // Two found results are equal exactly when their wrapped binary classes are equal,
                // and the hash matches that.
                return kotlinJvmBinaryClass == other.kotlinJvmBinaryClass
            }

            override fun hashCode(): Int = kotlinJvmBinaryClass.hashCode()

            override fun toString(): String = "KotlinClass(kotlinJvmBinaryClass=$kotlinJvmBinaryClass)"
        }

        class ClassFileContent protected constructor() : LookupResult() {
            val content: ByteArray? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ClassFileContent) return false
                return content == other.content
            }

            override fun hashCode(): Int = content.contentHashCode()

            override fun toString(): String = "ClassFileContent(content=${content.contentToString()})"
        }

        // Returns null for every result that is not KotlinClassFound, including ClassFileContent.
        fun getFoundKotlinClass(): TransportBridge? {
            if (this is KotlinClassFound) {
                return this.kotlinJvmBinaryClass
            }
            return null
        }
    }
}
