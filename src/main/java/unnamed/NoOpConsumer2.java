/*
 * Singleton two-argument Kotlin function that ignores both arguments and returns Unit; it passes
 * arity 2 to the Lambda base.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

final class NoOpConsumer2 extends Lambda implements Function2 {
    public static final NoOpConsumer2 INSTANCE = new NoOpConsumer2();

    NoOpConsumer2() {
        super(2);
    }

    public final void consume(Object first, Object second) {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        consume(obj, obj2);
        return Unit.INSTANCE;
    }
}
