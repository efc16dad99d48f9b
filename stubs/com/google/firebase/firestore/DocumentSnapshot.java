// Stand-in for Firestore's DocumentSnapshot (com.google.firebase:firebase-firestore, not served):
// the data of one document as read from the stand-in's store (null data: no such document).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.Timestamp;

import java.util.Date;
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
    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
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

    public boolean contains(@NonNull String field) {
        return data != null && LocalFirestore.hasPath(data, field);
    }

    @Nullable
    public String getString(@NonNull String field) {
        Object value = get(field);
        return value != null ? String.valueOf(value) : null;
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Object value = get(field);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    @Nullable
    public Double getDouble(@NonNull String field) {
        Object value = get(field);
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    @Nullable
    public Boolean getBoolean(@NonNull String field) {
        Object value = get(field);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    @Nullable
    public Timestamp getTimestamp(@NonNull String field) {
        Object value = get(field);
        return value instanceof Timestamp ? (Timestamp) value : null;
    }

    @Nullable
    public Date getDate(@NonNull String field) {
        Timestamp timestamp = getTimestamp(field);
        return timestamp != null ? timestamp.toDate() : null;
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
