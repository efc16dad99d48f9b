// Stand-in for Firestore's FieldValue (com.google.firebase:firebase-firestore, not served): special
// values for set/update that the stand-in's store resolves when it applies the write.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {

    enum Kind { SERVER_TIMESTAMP, DELETE, INCREMENT, ARRAY_UNION, ARRAY_REMOVE }

    private FieldValue() {
    }

    abstract Kind kind();

    /** The operand of increment (a Number) or of arrayUnion/arrayRemove (a List). */
    Object operand() {
        return null;
    }

    private static final class Simple extends FieldValue {
        private final Kind kind;
        private final Object operand;

        Simple(Kind kind, Object operand) {
            this.kind = kind;
            this.operand = operand;
        }

        @Override
        Kind kind() {
            return kind;
        }

        @Override
        Object operand() {
            return operand;
        }
    }

    /** The time the write is applied. */
    @NonNull
    public static FieldValue serverTimestamp() {
        return new Simple(Kind.SERVER_TIMESTAMP, null);
    }

    /** Removes the field (update, or set with merge). */
    @NonNull
    public static FieldValue delete() {
        return new Simple(Kind.DELETE, null);
    }

    @NonNull
    public static FieldValue increment(long l) {
        return new Simple(Kind.INCREMENT, l);
    }

    @NonNull
    public static FieldValue increment(double l) {
        return new Simple(Kind.INCREMENT, l);
    }

    @NonNull
    public static FieldValue arrayUnion(@NonNull Object... elements) {
        return new Simple(Kind.ARRAY_UNION, Arrays.asList(elements));
    }

    @NonNull
    public static FieldValue arrayRemove(@NonNull Object... elements) {
        return new Simple(Kind.ARRAY_REMOVE, Arrays.asList(elements));
    }

    static List<?> listOperand(FieldValue value) {
        return (List<?>) value.operand();
    }
}
