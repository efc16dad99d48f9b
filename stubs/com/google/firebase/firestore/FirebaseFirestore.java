// Stand-in for FirebaseFirestore (com.google.firebase:firebase-firestore, not served): a small
// working document store kept in memory for the life of the process (no server, no cache), with
// collections, documents, queries, batches and snapshot listeners, holding from the start the
// documents the stand-in ships (stubs/data/firestore/documents.json). Tasks complete at once.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final LocalFirestore store = new LocalFirestore();

    private FirebaseFirestore() {
        store.apply(LocalFirestore.shipped());
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(this, documentPath);
    }

    @NonNull
    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** The stand-in keeps no local cache apart from its store, so there is nothing to clear. */
    @NonNull
    public Task<Void> clearPersistence() {
        return Tasks.forResult(null);
    }

    Task<Void> commit(List<LocalFirestore.Write> writes) {
        FirebaseFirestoreException error = store.apply(writes);
        return error == null ? Tasks.forResult(null) : Tasks.forException(error);
    }
}
