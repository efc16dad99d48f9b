/*
 * Tracks a position inside nested data as a stack of serial descriptors and map keys, each slot
 * paired with an index, and renders it as a path that starts with $. pushKey adds a descriptor,
 * setIndex records the top slot's element index, setValue and markNull handle map keys, and
 * popPath unwinds one level.
 */
package unnamed;

import java.util.Arrays;

public final class JsonPathBuilder {
    // Marks a map key whose value was null.
    private static final Object NullSentinel = new Object();
    private Object[] values = new Object[8];
    /**
     * A value of -1 means no index has been set yet, and -2 marks a slot that holds a map key
     * instead of a descriptor.
     */
    private int[] indices = new int[8];
    private int sp = -1;

    public JsonPathBuilder() {
        for (int i = 0; i < 8; i++) {
            this.indices[i] = -1;
        }
    }

    private final void grow() {
        int newSize = this.sp * 2;
        this.values = Arrays.copyOf(this.values, newSize);
        this.indices = Arrays.copyOf(this.indices, newSize);
    }

    public final void pushKey(SerialDescriptor descriptor) {
        int i = this.sp + 1;
        this.sp = i;
        if (i == this.values.length) {
            grow();
        }
        this.values[i] = descriptor;
    }

    /**
     * When the top slot is a map key, it is reset and dropped first, so one call removes both the
     * key and the descriptor beneath it. An empty stack stays at -1.
     */
    public final void popPath() {
        if (this.indices[this.sp] == -2) {
            this.indices[this.sp] = -1;
            this.sp--;
        }
        if (this.sp != -1) {
            this.sp--;
        }
    }

    public final void markNull() {
        if (this.indices[this.sp] == -2) {
            this.values[this.sp] = NullSentinel;
        }
    }

    /**
     * A key slot already on top is overwritten, so the successive keys of one map reuse a single
     * slot.
     */
    public final void setValue(Object value) {
        if (this.indices[this.sp] != -2) {
            this.sp++;
            if (this.sp == this.values.length) {
                grow();
            }
        }
        this.values[this.sp] = value;
        this.indices[this.sp] = -2;
    }

    public final void setIndex(int index) {
        this.indices[this.sp] = index;
    }

    public final String buildPath() {
        StringBuilder builder = new StringBuilder("$");
        int i = 0;
        int last = this.sp + 1;
        // Example: a descriptor with index 1 whose element name is items, then a descriptor of
        // kind ResultState.Loaded with index 2, then a key slot holding k, give $.items[2]['k'].
        while (i < last) {
            Object nextDescriptor = this.values[i];
            if (nextDescriptor instanceof SerialDescriptor) {
                if (Intrinsics.areEqual(((SerialDescriptor) nextDescriptor).getKind(), ResultState.Loaded.INSTANCE)) {
                    if (this.indices[i] != -1) {
                        builder.append("[");
                        builder.append(this.indices[i]);
                        builder.append("]");
                    }
                } else if (this.indices[i] >= 0) {
                    builder.append(".");
                    builder.append(((SerialDescriptor) nextDescriptor).getElementName(this.indices[i]));
                }
            } else if (nextDescriptor != NullSentinel) {
                builder.append("['");
                builder.append(nextDescriptor);
                builder.append("']");
            }
            i++;
        }
        String builder2 = builder.toString();
        return builder2;
    }

    @Override
    public String toString() {
        return buildPath();
    }
}
