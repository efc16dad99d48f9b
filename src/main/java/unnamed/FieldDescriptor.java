package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A field name plus annotation properties keyed by annotation type. Equality covers both, so
 * same-named fields with different properties are not equal.
 */
public final class FieldDescriptor {

  private final String name;
  private final Map<Class<?>, Object> properties;

  private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Returns a newly created {@link Builder} with the given name. */
  public static Builder builder(String name) {
    return new Builder(name);
  }

  /** Returns a newly created {@link FieldDescriptor} with the given name. */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  /** Returns the name of the field. */
  public String getName() {
    return this.name;
  }

  /** Returns the property of the given type, or null if the property does not exist. */
  @SuppressWarnings("unchecked")
  public <T extends Annotation> T getProperty(Class<T> type) {
    // The unchecked cast holds because addProperty stores each value under its own
    // annotationType().
    return (T) this.properties.get(type);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }

    FieldDescriptor that = (FieldDescriptor) o;
    return this.name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = this.name.hashCode();
    result = 31 * result + this.properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
  }

  /** Builder for {@link FieldDescriptor} */
  public static final class Builder {

    private final String name;

    private Map<Class<?>, Object> properties = null;

    Builder(String name) {
      this.name = name;
    }

    /**
     * Adds the value as a property of the {@link FieldDescriptor}. This will completely replace
     * properties previously set for the class type.
     */
    public <T extends Annotation> Builder addProperty(T value) {
      if (this.properties == null) {
        this.properties = new HashMap<>();
      }

      // Keying by annotationType() lets getProperty look up by the annotation interface; a second
      // value of one type replaces the first.
      this.properties.put(value.annotationType(), value);
      return this;
    }

    /**
     * Returns a new {@link FieldDescriptor} from the supplied fields and properties of the {@link
     * Builder}.
     */
    public FieldDescriptor build() {
      // Copies the map, so addProperty calls made after build do not change built descriptors.
      Map<Class<?>, Object> properties =
          this.properties == null
              ? Collections.emptyMap()
              : Collections.unmodifiableMap(new HashMap<>(this.properties));

      return new FieldDescriptor(this.name, properties);
    }
  }
}
