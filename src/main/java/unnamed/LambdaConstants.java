/*
 * Keeps one shared instance of each small function: identity, always-true, null-returning and
 * do-nothing consumers of one, two and three arguments. The static initialiser copies each class's
 * INSTANCE, so every caller gets the same objects. Two accessors expose the always-true function
 * and the three-argument consumer.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LambdaConstants {
    private static final Function1<Object, Object> IDENTITY;
    private static final Function1<Object, Boolean> ALWAYS_TRUE;
    private static final Function1<Object, Object> RETURN_NULL;
    private static final Function1<Object, Unit2> CONSUME_ONE;
    private static final Function2<Object, Object, Unit2> CONSUME_TWO;
    private static final ComposableFunction3<Object, Object, Object, Unit2> CONSUME_THREE;

    static {
        Function1<Object, Object> identityFunction = IdentityFunction.INSTANCE;
        IDENTITY = identityFunction;
        Function1<Object, Boolean> alwaysTrueFunction = AlwaysTrueFunction.INSTANCE;
        ALWAYS_TRUE = alwaysTrueFunction;
        Function1<Object, Object> nullFunction = NullFunction.INSTANCE;
        RETURN_NULL = nullFunction;
        Function1<Object, Unit2> noOpConsumer1 = NoOpConsumer1.INSTANCE;
        CONSUME_ONE = noOpConsumer1;
        Function2<Object, Object, Unit2> noOpConsumer2 = NoOpConsumer2.INSTANCE;
        CONSUME_TWO = noOpConsumer2;
        ComposableFunction3<Object, Object, Object, Unit2> noOpConsumer3 = NoOpConsumer3.INSTANCE;
        CONSUME_THREE = noOpConsumer3;
    }

    public static final <T> Function1<T, Boolean> alwaysTrue() {
        // The unchecked cast lets one instance serve every T, because the function never looks at
        // its argument.
        return (Function1<T, Boolean>) ALWAYS_TRUE;
    }

    public static final ComposableFunction3<Object, Object, Object, Unit2> consumeThreeFunction() {
        return CONSUME_THREE;
    }
}
