/*
 * Singleton one-argument Kotlin function that ignores its input and always yields true.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class AlwaysTrueFunction extends Lambda implements Function1 {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    AlwaysTrueFunction() {
        super(1);
    }

    public final boolean test(Object value) {
        return true;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The primitive result of test is boxed, since Function1 callers expect an Object.
        return Boolean.valueOf(test(obj));
    }
}
