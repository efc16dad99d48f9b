/*
 * Singleton one-argument Kotlin function that ignores its argument and always returns null.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class NullFunction extends Lambda implements Function1 {
    public static final NullFunction INSTANCE = new NullFunction();

    @Override
    public final Void invoke(Object it) {
        return null;
    }

    NullFunction() {
        super(1);
    }
}
