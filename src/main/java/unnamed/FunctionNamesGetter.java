/*
 * Function object returning the variable names of the given scope, after a null check;
 * JavaClassStaticMemberScope uses it to gather property names from supertypes.
 */
package unnamed;

import java.util.Set;

import kotlin.jvm.functions.Function1;

final class FunctionNamesGetter extends LambdaBase<Set<? extends ClassName>> implements Function1<DescriptorScope, Set<? extends ClassName>> {
    public static final FunctionNamesGetter INSTANCE = new FunctionNamesGetter();

    FunctionNamesGetter() {
        super(1);
    }

    @Override
    public final Set<ClassName> invoke(DescriptorScope it) {
        it.getClass();
        return it.getVariableNames();
    }
}
