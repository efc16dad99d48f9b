// Stand-in for Firestore's SnapshotMetadata (com.google.firebase:firebase-firestore, not served).
// The stand-in's store is the server itself, so a snapshot never has pending writes and never
// comes from a cache.
package com.google.firebase.firestore;

public final class SnapshotMetadata {

    static final SnapshotMetadata SYNCED = new SnapshotMetadata();

    private SnapshotMetadata() {
    }

    public boolean hasPendingWrites() {
        return false;
    }

    public boolean isFromCache() {
        return false;
    }
}
