/*
 * Function object bound to one name that returns the properties with that name contributed by a
 * scope, looked up with reason WHEN_GET_SUPER_MEMBERS; used to collect supertype properties.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

final class SuperMembersGetter extends LambdaBase<Collection<? extends PropertyMember>> implements Function1<DescriptorScope, Collection<? extends PropertyMember>> {
    final ClassName name;

    SuperMembersGetter(ClassName name) {
        super(1);
        this.name = name;
    }

    @Override
    public final Collection<? extends PropertyMember> invoke(DescriptorScope it) {
        it.getClass();
        return it.getContributedVariables(this.name, LookupReason.WHEN_GET_SUPER_MEMBERS);
    }
}
