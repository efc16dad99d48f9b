package unnamed;

import java.io.Serializable;

/**
 * Holder for a mutable value.
 */
public final class MutableValue<T> implements Serializable {

    public T value;

    @Override
    public String toString() {
       // Gives "null" when value is null. The field is public and unsynchronized.
       return String.valueOf(value);
    }
}
