package unnamed;

import java.lang.annotation.Annotation;

/**
 * Key pairing a type with a qualifier annotation. Keys without one use the private Unannotated
 * marker, so they never equal an annotated key.
 */
public final class TypeKey<T> {
  private final Class<? extends Annotation> annotationType;
  private final Class<T> type;

  public TypeKey(Class<? extends Annotation> annotationType, Class<T> type) {
    this.annotationType = annotationType;
    this.type = type;
  }

  /** Creates a new instance of the type key with the given type and optional annotation. */
  public static <T> TypeKey<T> of(Class<? extends Annotation> annotationType, Class<T> type) {
    return new TypeKey<>(annotationType, type);
  }

  /** Creates a new instance of the type key with just a type and no annotation. */
  public static <T> TypeKey<T> ofType(Class<T> type) {
    return new TypeKey<>(Unannotated.class, type);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison; since TypeKey is final this matches an instanceof check.
    if (o == null || TypeKey.class != o.getClass()) {
      return false;
    }
    TypeKey<?> otherKey = (TypeKey<?>) o;
    return type.equals(otherKey.type) && annotationType.equals(otherKey.annotationType);
  }

  @Override
  public int hashCode() {
    // Combines both fields compared in equals, keeping hashCode consistent with it.
    int hash = type.hashCode();
    hash = 31 * hash + annotationType.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    // Unannotated keys print as the bare class name.
    if (annotationType == Unannotated.class) {
      return type.getName();
    } else {
      return "@" + annotationType.getName() + " " + type.getName();
    }
  }

  /** A marker annotation to represent no annotation. */
  private @interface Unannotated {}
}
