// Stand-in for Firestore's ListenerRegistration (com.google.firebase:firebase-firestore, not
// served).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener; no event reaches it afterwards. */
    void remove();
}
