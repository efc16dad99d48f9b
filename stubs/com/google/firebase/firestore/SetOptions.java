// Stand-in for Firestore's SetOptions (com.google.firebase:firebase-firestore, not served).
package com.google.firebase.firestore;

public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    /** set() then changes only the given fields and keeps the document's others. */
    public static SetOptions merge() {
        return MERGE;
    }

    boolean isMerge() {
        return this == MERGE;
    }
}
