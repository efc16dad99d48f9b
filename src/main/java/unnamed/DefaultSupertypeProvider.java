/*
 * Function object passed as the fallback argument of the lazy supertype value in
 * RecursiveTypeConstructor; for any flag it returns a new holder whose supertypes are just the
 * error type.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

final class DefaultSupertypeProvider extends LambdaBase implements Function1 {
    public static final DefaultSupertypeProvider INSTANCE = new DefaultSupertypeProvider();

    DefaultSupertypeProvider() {
        super(1);
    }

    public final RecursiveTypeConstructor.SupertypeHolder create(boolean flag) {
        return new RecursiveTypeConstructor.SupertypeHolder((Collection) CollectionsKt.listOf(ErrorUtils.ERROR_TYPE));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The argument is cast to Boolean and unboxed, so a null argument throws.
        return create((Boolean) obj);
    }
}
