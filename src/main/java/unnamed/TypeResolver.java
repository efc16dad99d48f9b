/*
 * Pairs a classifier type reference with a type constructor of type AdRequestBuilder.
 */
package unnamed;

public interface TypeResolver {
	
	TypeRef getClassifier();
	
	AdRequestBuilder getTypeConstructor();
}
