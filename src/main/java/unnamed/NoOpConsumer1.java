/*
 * Singleton one-argument Kotlin function that discards its argument and returns Unit, for use as a
 * do-nothing callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class NoOpConsumer1 extends Lambda implements Function1 {
    public static final NoOpConsumer1 INSTANCE = new NoOpConsumer1();

    public final void consume(Object it) {
    }

    NoOpConsumer1() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // consume does nothing, so invoke only returns Unit.INSTANCE.
        consume(obj);
        return Unit.INSTANCE;
    }
}
