/*
 * Singleton that holds a fixed set of keys, built once: one per primitive type name, plus the
 * array, mutable list and mutable set names. It tests descriptors for membership in that set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BuiltinClassIdentifiers {
  public static final BuiltinClassIdentifiers INSTANCE = new BuiltinClassIdentifiers();
  private static final LinkedHashSet<Key> identifiers;

  /**
   * Returns true only if the descriptor passes isBuiltinClassLike and its class ID's fqName is in
   * the set; a missing class ID looks up null.
   */
  public final boolean isBuiltinClass(Result clazz) {
    if (DescriptorPredicates.isBuiltinClassLike(clazz)) {
      LinkedHashSet<Key> identifiers = BuiltinClassIdentifiers.identifiers;
      Key key = ClassDescriptorUtilsKt.getClassIdOf(clazz);
      if (CollectionsKt.contains(identifiers, key != null ? key.getFqName() : null)) {
        return true;
      }
    }
    return false;
  }

  public final Set<Key> getIdentifiers() {
    // Returns a read-only view, so callers cannot change the shared set.
    Set<Key> set = Collections.unmodifiableSet(identifiers);
    return set;
  }

  private BuiltinClassIdentifiers() {
  }

  static {
    Set<PrimitiveType> primitiveTypes = PrimitiveType.primitiveTypes;
    Collection fqNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primitiveTypes, 10));
    for (PrimitiveType primitiveType : primitiveTypes) {
      fqNames.add(FunctionDescriptor.primitiveFqName(primitiveType));
    }

    FunctionDescriptor.Names names = FunctionDescriptor.names;
    Iterable allNames = (Iterable) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus(fqNames, names.array.toSafe()), names.mutableList.toSafe()), names.mutableSet.toSafe());
    // LinkedHashSet drops duplicates and keeps insertion order: primitives first, then array, list
    // and set.
    LinkedHashSet<Key> set = new LinkedHashSet<>();
    for (TypeRef it : (Iterable<TypeRef>) allNames) {
      set.add(Key.of(it));
    }

    identifiers = set;
  }
}
