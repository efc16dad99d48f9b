// Stand-in for Firestore's QuerySnapshot (com.google.firebase:firebase-firestore, not served): the
// documents a query matched, in the query's order.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * No equals or hashCode is defined, so snapshots compare by identity, unlike Firestore's, which
 * compare query, contents and metadata.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final Query query;
    private final List<QueryDocumentSnapshot> documents;

    QuerySnapshot(@NonNull Query query, @NonNull List<QueryDocumentSnapshot> documents) {
        this.query = query;
        this.documents = Collections.unmodifiableList(documents);
    }

    @NonNull
    public Query getQuery() {
        return query;
    }

    @NonNull
    public SnapshotMetadata getMetadata() {
        return SnapshotMetadata.SYNCED;
    }

    @NonNull
    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @NonNull
    public <T> List<T> toObjects(@NonNull Class<T> clazz) {
        List<T> list = new ArrayList<>();
        for (QueryDocumentSnapshot document : documents) {
            list.add(document.toObject(clazz));
        }
        return list;
    }

    @NonNull
    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
