/*
 * A type is simple when it is a primitive or mapped type that is not nullable, or when it is a
 * string type, whose nullability is not checked.
 */
package unnamed;

import java.util.Objects;

public final class TypeChecks {

  public static final boolean isSimpleType(final KotlinType type) {
      Objects.requireNonNull(type);

      return ((BuiltInTypes.isPrimitiveType(type) ||
              JavaTypeMapper.INSTANCE.isMappedDescriptor(type)) &&
              !TypeNullability.isNullable(type)) ||
              BuiltInTypes.isStringType(type);
  }

}
