/*
 * Singleton three-argument function, built on LambdaBase and ComposableFunction3, that ignores its
 * inputs and returns Unit2.INSTANCE.
 */
package unnamed;

final class NoOpConsumer3 extends LambdaBase implements ComposableFunction3 {
    public static final NoOpConsumer3 INSTANCE = new NoOpConsumer3();

    NoOpConsumer3() {
        super(3);
    }

    public final void consume(Object p1, Object p2, Object p3) {
    }

    @Override // unnamed.ComposableFunction3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        consume(obj, obj2, obj3);
        return Unit2.INSTANCE;
    }
}
