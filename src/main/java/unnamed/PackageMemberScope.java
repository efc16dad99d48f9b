/*
 * Answers per-package lookups for a resolver. For a type reference it asks the finder for a
 * package source and, only if one is found, gets a ClassData for it from a cache keyed by the
 * reference. Both provider methods go through this lookup and return an empty list, not null, when
 * nothing is found. The context and the cache are created once in the constructor and shared by
 * every lookup.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PackageMemberScope implements ResourceProvider
{
    private final ResolverContext moduleContext;
    private final ComputingCache<TypeRef, ClassData> classCache;
    
    public PackageMemberScope(final ResolverComponents components) {
        this.moduleContext = new ResolverContext(components, ParamResolver.Empty.INSTANCE, LazyFactory.create(null));
        this.classCache = this.moduleContext.getStorage().newCache();
    }
    
    /**
     * Static accessor that the anonymous factory uses to reach the enclosing scope's context.
     */
    public static final ResolverContext getModuleContext(final PackageMemberScope packageMemberScope) {
        return packageMemberScope.moduleContext;
    }
    
    private final ClassData getClassData(final TypeRef typeRef) {
        // The cache is consulted only after the finder returns a source, so a null from the finder
        // gives null even if an entry was cached earlier.
        final PackageSource packageSource = this.moduleContext.getComponents().getFinder().findPackage(typeRef);
        ClassData classData = null;
        if (packageSource != null) {
            classData = this.classCache.getOrCompute(typeRef, new Function0<ClassData>() {
                public final ClassData invoke() {
                    return new ClassData(getModuleContext(PackageMemberScope.this), packageSource);
                }
            });
        }
        return classData;
    }
    
    @Override
    public List<ClassData> getClassDescriptors(final TypeRef typeRef) {
        return ListUtils.ofNonNull(this.getClassData(typeRef));
    }
    
    @Override
    public List<TypeRef> getSubPackageNames(final TypeRef typeRef, final Function1<? super ClassName, Boolean> function1) {
        final ClassData classData = this.getClassData(typeRef);
        List<TypeRef> childNames = null;
        if (classData != null) {
            childNames = classData.getChildNames();
        }
        List<TypeRef> o;
        // Returns an empty list when no package was found or its child names are null.
        if ((o = childNames) == null) {
            o = ListUtils.empty();
        }
        return o;
    }
}
