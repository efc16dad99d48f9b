/*
 * Predicate that accepts only static Java members; the untyped invoke casts its argument to
 * JavaMember and returns the boolean boxed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class IsStaticFilter extends LambdaBase implements Function1 {
    public static final IsStaticFilter INSTANCE = new IsStaticFilter();

    IsStaticFilter() {
        super(1);
    }

    public final boolean test(JavaMember m) {
        m.getClass();
        return m.isStatic();
    }

    @Override
    public Object invoke(Object object) {
        return test((JavaMember) object);
    }
}
