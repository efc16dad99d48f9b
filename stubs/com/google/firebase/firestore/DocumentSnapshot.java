// Stand-in for Firestore's DocumentSnapshot (com.google.firebase:firebase-firestore, not served):
// the data of one document as read from the stand-in's store (null data: no such document).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    @Nullable
    private final Map<String, Object> data;

    DocumentSnapshot(@NonNull DocumentReference reference, @Nullable Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return reference.getId();
    }

    @NonNull
    public SnapshotMetadata getMetadata() {
        return SnapshotMetadata.SYNCED;
    }

    /** A copy of the fields, or null when the document does not exist. */
    @Nullable
    public Map<String, Object> getData() {
        return data != null ? new LinkedHashMap<>(data) : null;
    }

    /** A field by name or dotted path ("a.b"); null when missing. */
    @Nullable
    public Object get(@NonNull String field) {
        return data != null ? LocalFirestore.getPath(data, field) : null;
    }

    @Nullable
    public String getString(@NonNull String field) {
        Object value = get(field);
        return value != null ? String.valueOf(value) : null;
    }

    /** The document as a new T (see DocumentMapper), or null when it does not exist. */
    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data != null ? DocumentMapper.toObject(data, valueType, reference) : null;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{" + reference.getPath() + "=" + data + "}";
    }
}
