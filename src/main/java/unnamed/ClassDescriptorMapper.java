/*
 * Function object that maps a type to the declaration descriptor of its constructor when that
 * descriptor is a Result, and to null otherwise, so mapNotNull callers drop the rest.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class ClassDescriptorMapper extends LambdaBase<Result> implements Function1<AdRequest2, Result> {
    public static final ClassDescriptorMapper INSTANCE = new ClassDescriptorMapper();

    ClassDescriptorMapper() {
        super(1);
    }

    @Override
    public final Result invoke(AdRequest2 type) {
        Classifier declared = type.getConstructor().getDeclarationDescriptor();
        return (Result) (declared instanceof Result ? declared : null);
    }
}
