// Stand-in for Firestore's FieldValue (com.google.firebase:firebase-firestore, not served): special
// values for set/update that the stand-in's store resolves when it applies the write.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public abstract class FieldValue {

    enum Kind { SERVER_TIMESTAMP, INCREMENT }

    private FieldValue() {
    }

    abstract Kind kind();

    /** The operand of increment (a Number). */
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

    @NonNull
    public static FieldValue increment(long l) {
        return new Simple(Kind.INCREMENT, l);
    }
}
