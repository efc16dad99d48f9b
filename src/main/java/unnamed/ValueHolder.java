/*
 * Wraps a non-null value with a class name given to the superclass; null values throw
 * NullPointerException at construction.
 */
package unnamed;

public final class ValueHolder extends AbstractValue implements ValueProvider {
    private final Object value;

    public ValueHolder(ClassName className, Object obj) {
        super(className);
        if (obj == null) {
            throw new NullPointerException();
        }
        this.value = obj;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
