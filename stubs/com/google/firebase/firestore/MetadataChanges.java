// Stand-in for Firestore's MetadataChanges (com.google.firebase:firebase-firestore, not served).
package com.google.firebase.firestore;

/** Whether a snapshot listener also hears metadata-only changes (the stand-in has none). */
public enum MetadataChanges {
    EXCLUDE,
    INCLUDE
}
