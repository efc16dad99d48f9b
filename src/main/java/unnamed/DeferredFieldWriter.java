package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * Collects values per map key and per field, and writes them into the target
 * all at once when {@link #flush()} is called.
 */
public final class DeferredFieldWriter {

    /**
     * The target Object to write the final value
     */
    private final Object target;

    /**
     * Values collected per map key and per field. The built
     * values will be placed at the end.
     */
    private final Map<String, ValueList> stringValues =
            ArrayMaps.create();
    /**
     * Per-field buckets. A field gets its list on its first addValue, and the type given then
     * stays fixed.
     */
    private final Map<Field, ValueList> fieldValues =
            ArrayMaps.create();

    public DeferredFieldWriter(Object target) {
        this.target = target;
    }

    /**
     * Adds the value to the list of values for the field. The list is created
     * on first use and written when flush is called.
     *
     * @param field      The field to be assigned when flush is called.
     * @param type       The desired type of the assignment.
     * @param value      The value to set when flush is called.
     */
    public void addValue(Field field, Class<?> type, Object value) {
        ValueList valueList = fieldValues.get(field);
        if (valueList == null) {
            // The first call fixes the list's type. Later calls for the same field must pass the
            // same Class.
            valueList = new ValueList(type);
            fieldValues.put(field, valueList);
        }
        valueList.add(type, value);
    }

    /**
     * Places all collected values into the Object based on the previous method
     * invocations.
     */
    public void flush() {
        // A non-empty stringValues needs target to be a Map, otherwise the cast throws
        // ClassCastException. Lists are not cleared, so a second flush writes the same values
        // again.
        for (Map.Entry<String, ValueList> entry : stringValues.entrySet()) {
            ((Map) target).put(entry.getKey(), entry.getValue().build());
        }
        for (Map.Entry<Field, ValueList> entry : fieldValues.entrySet()) {
            // Each field receives a single array holding all of its values in the order they were
            // added.
            FieldAccess.setValue(entry.getKey(), target,
                    entry.getValue().build());
        }
    }

    static class ValueList {
        final ArrayList<Object> values = new ArrayList<>();
        final Class<?> type;

        ValueList(Class<?> type) {
            this.type = type;
        }

        void add(Class<?> type, Object value) {
            // Compared by identity, so a subclass or any other Class fails the check.
            Checks.checkArgument(type == this.type);
            values.add(value);
        }

        Object build() {
            return TypeArrays.toArray(values, type);
        }
    }
}
