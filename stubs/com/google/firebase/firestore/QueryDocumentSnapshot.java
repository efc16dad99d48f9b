// Stand-in for Firestore's QueryDocumentSnapshot (com.google.firebase:firebase-firestore, not
// served): a document in a query result, which always exists.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(@NonNull DocumentReference reference, @NonNull Map<String, Object> data) {
        super(reference, data);
    }

    @NonNull
    @Override
    @SuppressWarnings("ConstantConditions")
    public Map<String, Object> getData() {
        return super.getData();
    }

    @NonNull
    @Override
    @SuppressWarnings("ConstantConditions")
    public <T> T toObject(@NonNull Class<T> valueType) {
        return super.toObject(valueType);
    }
}
