/*
 * Singleton one-argument Kotlin function that returns its argument unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class IdentityFunction extends Lambda<Object> implements Function1<Object, Object> {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    @Override
    public final Object invoke(Object value) {
        return value;
    }

    IdentityFunction() {
        // Passes arity 1 to the Lambda base.
        super(1);
    }
}
