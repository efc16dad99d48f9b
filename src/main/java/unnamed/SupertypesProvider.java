/*
 * Neighbor function for the supertype graph search: for a class descriptor it takes its type
 * constructor's supertypes and keeps the declaration descriptors that ClassDescriptorMapper maps
 * to a Result, skipping the other supertypes.
 */
package unnamed;

import java.util.Collection;

final class SupertypesProvider<N> implements GraphSearch.Neighbors {
    public static final SupertypesProvider INSTANCE = new SupertypesProvider();

    SupertypesProvider() {
    }

    @Override
    public Iterable getNeighbors(Object node) {
        return getSupertypes((Result) node);
    }

    public final Iterable<Result> getSupertypes(Result it) {
        it.getClass();
        TypeConstructorModel typeConstructor = it.getTypeConstructor();
        typeConstructor.getClass();
        Collection<AdRequest2> rawSupertypes = typeConstructor.getSupertypes();
        rawSupertypes.getClass();
        Collection supertypes = rawSupertypes;
        return SequenceUtils.asIterable(SequenceUtils.mapNotNull(CollectionsKt.asSequence((Iterable) supertypes), ClassDescriptorMapper.INSTANCE));
    }
}
