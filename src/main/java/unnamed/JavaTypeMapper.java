/*
 * Singleton that maps between the paired class ids of every MappedTypeKind and tells whether a
 * declaration is one of those types. All tables are filled once in the static initializer from
 * MappedTypeKind.values(), so they reflect exactly the constants of that enum. isMappedDescriptor
 * resolves a type to its declaration and hands it to isMappedJavaClass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class JavaTypeMapper {
	
	public static final JavaTypeMapper INSTANCE = new JavaTypeMapper();
	
	private static final Set<ClassName> mappedFqNames;
	
	/**
	 * Returns the paired id for a kind's class id, or null when the id belongs to no kind.
	 */
	public final Key getReadOnlyClassId(Key classId) {
		HashMap lookup = mutableToReadOnly;
		return (Key) lookup.get(classId);
	}
	
	public final boolean isMutableFqName(ClassName fqName) {
		return mutableFqNames.contains(fqName);
	}
	
	/**
	 * A class counts as mapped only when its direct container is the built-ins package and its
	 * name is among the kinds' type names; anything else returns false.
	 */
	public final boolean isMappedJavaClass(DeclarationRef klass) {
		DeclarationRef containingClass = klass.getContainingDeclaration();
		boolean result;
		if (containingClass instanceof Entry) {
			Entry packageFragment = (Entry) containingClass;
			if (EqualityChecks.areEqual(packageFragment.getFqName(), BuiltinNames.BUILT_INS_PACKAGE)) {
				result = mappedFqNames.contains(klass.getName());
				return result;
			}
		}
		
		result = false;
		return result;
	}
	
	public final boolean isMappedDescriptor(TypeRef type) {
		// Error types are rejected before their constructor is inspected.
		if (TypeChecks.isErrorType(type)) {
			return false;
		} else {
			ClassifierRef descriptor = type.getConstructor().getDeclaration();
			return descriptor != null ? isMappedJavaClass(descriptor) : false;
		}
	}
	
	private JavaTypeMapper() {
	}
	
	private static final HashMap<Key, Key> mutableToReadOnly;
	
	private static final Set<ClassName> mutableFqNames;
	private static final HashMap<Key, Key> readOnlyToMutable;
	
	static {
		MappedTypeKind[] nameKinds = MappedTypeKind.values();
		
		final Collection typeNames;
		typeNames = new ArrayList(nameKinds.length);
		
		for (MappedTypeKind kind : nameKinds) {
			ClassName typeName = kind.getTypeName();
			typeNames.add(typeName);
		}
		
		mappedFqNames = CollectionExtensions.toSet((Collection) typeNames);
		mutableToReadOnly = new HashMap();
		readOnlyToMutable = new HashMap();
		MappedTypeKind[] shortNameKinds = MappedTypeKind.values();
		LinkedHashSet shortNames = new LinkedHashSet();
		
		for (Object element : shortNameKinds) {
			MappedTypeKind kind = (MappedTypeKind) element;
			shortNames.add(kind.getClassId().getShortName());
		}
		
		// Holds each kind's class id short name; the LinkedHashSet keeps enum order and drops
		// duplicates.
		mutableFqNames = (Set) shortNames;
		MappedTypeKind[] pairKinds = MappedTypeKind.values();
		
		// Both maps are filled in the same pass, so each is the inverse of the other as long as no
		// two kinds share an id.
		for (MappedTypeKind kind : pairKinds) {
			mutableToReadOnly.put(kind.getClassId(), kind.getPairedClassId());
			readOnlyToMutable.put(kind.getPairedClassId(), kind.getClassId());
		}
	}
}
