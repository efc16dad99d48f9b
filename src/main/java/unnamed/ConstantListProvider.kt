/*
 * Supplies a fixed supertype list as a no-argument function, returning it unchanged.
 */
package unnamed

internal class ConstantListProvider(
    private val supertypes: List<AdRequestBuilder>
) : LambdaBase<List<AdRequestBuilder>>(0), Function0<List<AdRequestBuilder>> {
    override fun invoke(): List<AdRequestBuilder> = supertypes
}
