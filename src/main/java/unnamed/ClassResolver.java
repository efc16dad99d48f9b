/*
 * Resolves a JavaClass to a Result descriptor. Named source classes go to the SourceResolver.
 * Nested classes are looked up by name in their outer class's member scope, resolved recursively.
 * Top-level classes go through the first class descriptor found for their parent package name.
 */
package unnamed;

public final class ClassResolver {
  private final PackageMemberScope resolver;
  private final SourceResolver sourceResolver;

  public ClassResolver(PackageMemberScope resolver, SourceResolver sourceResolver) {
    this.resolver = resolver;
    this.sourceResolver = sourceResolver;
  }

  public final PackageMemberScope getResolver() {
    return this.resolver;
  }

  public final Result resolveClass(JavaClass javaClass) {
    TypeRef fqName = javaClass.getTypeRef();
    if (fqName != null && javaClass.getSourceKind() == SourceKind.SOURCE) {
      return this.sourceResolver.resolveSource(fqName);
    } else {
      JavaClass outerClass = javaClass.getOuterClass();
      if (outerClass != null) {
        // Recursion climbs to the outermost class; a null at any level makes the whole lookup
        // return null.
        Result outerDescriptor = this.resolveClass(outerClass);
        ClassScope memberScope = null;
        if (outerDescriptor != null) {
          memberScope = outerDescriptor.getMemberScope();
        }

        ClassifierDescriptor classifier;
        if (memberScope != null) {
          classifier = memberScope.getContributedClassifier(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER);
        } else {
          classifier = null;
        }

        // A classifier that is not a Result, or none at all, yields null.
        return classifier instanceof Result ? (Result) classifier : null;
      } else {
        if (fqName == null) {
          return null;
        }
        PackageMemberScope resolver = this.resolver;
        TypeRef parent = fqName.parent();
        // Only the first descriptor for the parent name is used; an empty result gives null.
        ClassDescriptor packageFragment = CollectionsKt.firstOrNull(resolver.getClassDescriptors(parent));
        if (packageFragment != null) {
          return packageFragment.resolveSource(javaClass);
        }

        return null;
      }
    }
  }
}
