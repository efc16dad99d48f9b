/*
 * Maps a generic type's parameters to their argument projections and chains to a parent
 * substitution for enclosing types.
 */
package unnamed

class TypeSubstitution private constructor(
    private val parent: TypeSubstitution?,
    val constructor: SimpleType,
    val arguments: List<ImageRequest>,
    private val substitutionMap: Map<TypeParameter, ImageRequest>
) {
    fun getReplacement(key: TypeConstructor): ImageRequest? {
         val descriptor = key.declarationDescriptor
         if (descriptor is TypeParameter) {
             // Only constructors declared by a type parameter can be replaced; any other
             // constructor yields null.
             return substitutionMap[descriptor]
         }
         return null
    }
    
    // Checks this substitution and all of its parents.
    fun containsConstructor(constructor: SimpleType): Boolean {
        if (this.constructor == constructor) return true
        return parent?.containsConstructor(constructor) == true
    }
    
    companion object {
        fun create(parent: TypeSubstitution?, type: SimpleType, arguments: List<ImageRequest>): TypeSubstitution {
            val parameters = type.constructor.parameters
            // zip pairs parameters with arguments by position and drops extras on the longer side,
            // so two parameters with three arguments map only the first two.
            val map = parameters.map { it.original }.zip(arguments).toMap()
            return TypeSubstitution(parent, type, arguments, map)
        }
    }
}
