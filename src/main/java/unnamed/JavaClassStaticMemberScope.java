/*
 * Supplies the static members of one Java class. Declared static methods and fields come from a
 * member index filtered by IsStaticFilter. Inherited ones come from the parent static scope for
 * functions, and from a depth-first supertype search (SupertypesProvider with SupertypeCollector)
 * for properties; both then go through override resolution with this class as owner. When
 * jClassData.t() returns true, the ENUM_VALUE_OF and ENUM_VALUES names and methods are added. No
 * classifiers are ever contributed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class JavaClassStaticMemberScope extends StaticMemberScopeBase {
    private final JavaClassData jClassData;
    private final LazyClassDescriptor classDescriptor;

    public JavaClassStaticMemberScope(ResolverContext c, JavaClassData jClassData, LazyClassDescriptor classDescriptor) {
        super(c);
        // getClass() calls reject null arguments before they are stored.
        c.getClass();
        jClassData.getClass();
        classDescriptor.getClass();
        this.jClassData = jClassData;
        this.classDescriptor = classDescriptor;
    }

    /**
     * Starts a depth-first search at the descriptor. Each supertype whose static scope is a
     * StaticMemberScopeBase adds the getter's results to the given set, and the root itself
     * contributes nothing. The same set is mutated and returned.
     */
    private final <R> Set<R> collectFromSupertypes(Result descriptor, Set<R> result, Function1<? super DescriptorScope, ? extends Collection<? extends R>> getter) {
        Collection roots = (Collection) CollectionsKt.singletonList(descriptor);
        SupertypesProvider supertypesProvider = SupertypesProvider.INSTANCE;
        SupertypeCollector supertypeCollector = new SupertypeCollector(descriptor, result, getter);
        GraphSearch.dfs(roots, supertypesProvider, supertypeCollector);
        return result;
    }

    /**
     * A real descriptor is returned as is. A fake override is replaced by following each
     * overridden descriptor down to a real one, and all paths must end at exactly one distinct
     * descriptor, because single rejects zero or several. For example, a field inherited along two
     * paths collapses to that one field.
     */
    private final PropertyMember collapseOverrides(PropertyMember descriptor) {
        CallableMember.Kind kind = descriptor.getKind();
        kind.getClass();
        if (kind.isReal()) {
            return descriptor;
        }

        Collection rawOverrides = descriptor.getOverriddenDescriptors();
        rawOverrides.getClass();
        Iterable overrides = (Iterable) rawOverrides;
        Collection collapsed = new ArrayList(CollectionsKt.collectionSizeOrDefault(overrides, 10));
        Iterator iterator = overrides.iterator();
        while (iterator.hasNext()) {
            PropertyMember override = (PropertyMember) iterator.next();
            override.getClass();
            collapsed.add(this.collapseOverrides(override));
        }

        return (PropertyMember) CollectionsKt.single(CollectionsKt.distinct(collapsed));
    }

    /**
     * Functions with this name from the parent static scope, or an empty set when the class has
     * none.
     */
    private final Set<FunctionMember> getSuperMembersByName(ClassName name, Result descriptor) {
        StaticClassScope memberScope = ScopeUtils.getParentStaticScope(descriptor);
        if (memberScope != null) {
            return CollectionsKt.toSet((Iterable) memberScope.getContributedFunctions(name, LookupReason.WHEN_GET_SUPER_MEMBERS));
        } else {
            return SetsKt.emptySet();
        }
    }

    @Override
    protected ClassMemberIndex computeMemberIndex() {
        // The index sees only members that IsStaticFilter accepts, that is, static ones.
        return new ClassMemberIndex(this.jClassData, IsStaticFilter.INSTANCE);
    }

    @Override
    protected LazyClassDescriptor getOwnerDescriptor() {
        return this.classDescriptor;
    }

    @Override
    public Classifier getContributedClassifier(ClassName name, LookupSite location) {
        name.getClass();
        location.getClass();
        return null;
    }

    @Override
    protected Set<ClassName> computeClassNames(KindFilter kindFilter, Function1<? super ClassName, Boolean> nameFilter) {
        kindFilter.getClass();
        return SetsKt.emptySet();
    }

    @Override
    protected Set<ClassName> computeFunctionNames(KindFilter kindFilter, Function1<? super ClassName, Boolean> nameFilter) {
        kindFilter.getClass();
        Set names = CollectionsKt.toMutableSet((Iterable) ((MemberIndex) this.getDeclaredMemberIndex().invoke()).getMethodNames());
        StaticClassScope memberScope = ScopeUtils.getParentStaticScope(this.getOwnerDescriptor());
        Set<ClassName> parentNames = memberScope != null ? memberScope.getFunctionNames() : null;
        // Adds nothing when there is no parent static scope.
        names.addAll((Collection) (parentNames != null ? parentNames : SetsKt.emptySet()));
        if (this.jClassData.t()) {
            names.addAll((Collection) CollectionsKt.listOf(new ClassName[]{EnumMethodNames.ENUM_VALUE_OF, EnumMethodNames.ENUM_VALUES}));
        }
        return names;
    }

    @Override
    protected void computeNonDeclaredFunctions(Collection<FunctionMember> collection, ClassName name) {
        collection.getClass();
        name.getClass();
        Collection fromSuper = (Collection) getSuperMembersByName(name, this.getOwnerDescriptor());
        Collection overrides = OverrideResolver.resolveOverridesForStaticMembers(name, fromSuper, collection, this.getOwnerDescriptor(), this.getResolverContext().getComponents().getErrorReporter(), this.getResolverContext().getComponents().getTypeChecker().getOverridingUtil());
        overrides.getClass();
        collection.addAll(overrides);

        if (this.jClassData.t()) {
            if (Intrinsics.areEqual(name, EnumMethodNames.ENUM_VALUE_OF)) {
                FunctionMember descriptor = EnumMethodFactory.createEnumValueOfMethod(this.getOwnerDescriptor());
                descriptor.getClass();
                collection.add(descriptor);
            } else if (Intrinsics.areEqual(name, EnumMethodNames.ENUM_VALUES)) {
                FunctionMember descriptor = EnumMethodFactory.createEnumValuesMethod(this.getOwnerDescriptor());
                descriptor.getClass();
                collection.add(descriptor);
            }
        }
    }

    @Override
    protected void computeNonDeclaredProperties(ClassName name, Collection<PropertyMember> collection) {
        name.getClass();
        collection.getClass();
        Set rawResult = new LinkedHashSet();
        Set supertypeMembers = (Set) collectFromSupertypes(this.getOwnerDescriptor(), rawResult, new SuperMembersGetter(name));
        if (!collection.isEmpty()) {
            Collection fromSuper = supertypeMembers;
            Collection overrides = OverrideResolver.resolveOverridesForStaticMembers(name, fromSuper, collection, this.getOwnerDescriptor(), this.getResolverContext().getComponents().getErrorReporter(), this.getResolverContext().getComponents().getTypeChecker().getOverridingUtil());
            overrides.getClass();
            collection.addAll(overrides);
        } else {
            // LinkedHashMap keeps groups in the order their first member was found.
            Map collapsedMap = new LinkedHashMap();
            Iterator iterator = supertypeMembers.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                PropertyMember member = (PropertyMember) element;
                Object collapsed = this.collapseOverrides(member);
                Object group = collapsedMap.get(collapsed);
                if (group == null) {
                    group = new ArrayList();
                    collapsedMap.put(collapsed, group);
                }

                ((List) group).add(element);
            }

            // Results are held here and added only after the loop, so every group is resolved
            // against the same still-empty collection.
            Collection emptyGroup = new ArrayList();
            Iterator groupIterator = collapsedMap.entrySet().iterator();
            while (groupIterator.hasNext()) {
                Map.Entry groupEntry = (Map.Entry) groupIterator.next();
                Collection overrides = OverrideResolver.resolveOverridesForStaticMembers(name, (Collection) groupEntry.getValue(), collection, this.getOwnerDescriptor(), this.getResolverContext().getComponents().getErrorReporter(), this.getResolverContext().getComponents().getTypeChecker().getOverridingUtil());
                CollectionsKt.addAll((Collection) emptyGroup, (Iterable) overrides);
            }

            collection.addAll(emptyGroup);
        }
    }

    @Override
    protected Set<ClassName> computePropertyNames(KindFilter kindFilter, Function1<? super ClassName, Boolean> nameFilter) {
        kindFilter.getClass();
        // Starts from declared field names and then adds the property names of supertype static
        // scopes into the same set, which is why names is returned.
        Set names = CollectionsKt.toMutableSet((Iterable) ((MemberIndex) this.getDeclaredMemberIndex().invoke()).getFieldNames());
        Set rawResult = names;
        collectFromSupertypes(this.getOwnerDescriptor(), rawResult, FunctionNamesGetter.INSTANCE);
        return names;
    }
}
