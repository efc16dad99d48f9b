// Stand-in for Firestore's DocumentReference (com.google.firebase:firebase-firestore, not served):
// one document of the stand-in's in-memory store, by path ("users/u1").
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(@NonNull FirebaseFirestore firestore, @NonNull String path) {
        if (path.isEmpty() || path.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("A document path has an even number of segments: " + path);
        }
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.store.read(path)));
    }

    /** Replaces the document (creating it) with data: a Map or an object. */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return firestore.commit(Collections.singletonList(setWrite(data, null)));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        return firestore.commit(Collections.singletonList(setWrite(data, options)));
    }

    /** Changes the given fields (keys may be dotted paths); fails with NOT_FOUND without a document. */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        return firestore.commit(Collections.singletonList(updateWrite(data)));
    }

    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        return firestore.commit(Collections.singletonList(updateWrite(fieldMap(field, value, moreFieldsAndValues))));
    }

    @NonNull
    public Task<Void> delete() {
        return firestore.commit(Collections.singletonList(new LocalFirestore.Write(LocalFirestore.Write.Kind.DELETE, path, null)));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(MetadataChanges.EXCLUDE, listener);
    }

    /** Hears the document now and after each change, on the main thread. */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull MetadataChanges metadataChanges,
                                                    @NonNull EventListener<DocumentSnapshot> listener) {
        // metadataChanges is not used in this stub, so MetadataChanges.INCLUDE brings no extra
        // metadata-only events, unlike Firestore, which also reports metadata changes when INCLUDE
        // is given.
        LocalFirestore store = firestore.store;
        return store.listen(new LocalFirestore.Watch<DocumentSnapshot>(store, listener) {
            @Override
            Object state() {
                return store.read(path);
            }

            @Override
            @SuppressWarnings("unchecked")
            DocumentSnapshot snapshot(Object state) {
                return new DocumentSnapshot(DocumentReference.this, (Map<String, Object>) state);
            }
        });
    }

    LocalFirestore.Write setWrite(Object data, SetOptions options) {
        LocalFirestore.Write.Kind kind = options != null && options.isMerge()
                ? LocalFirestore.Write.Kind.MERGE : LocalFirestore.Write.Kind.SET;
        return new LocalFirestore.Write(kind, path, DocumentMapper.toData(data));
    }

    LocalFirestore.Write updateWrite(Map<String, Object> data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            fields.put(e.getKey(), DocumentMapper.toValue(e.getValue()));
        }
        return new LocalFirestore.Write(LocalFirestore.Write.Kind.UPDATE, path, fields);
    }

    static Map<String, Object> fieldMap(String field, Object value, Object... more) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(field, value);
        // An odd trailing name without a value is dropped silently here, and keys of any type pass
        // through String.valueOf, whereas Firestore throws for an odd count of names and values
        // and accepts only String or FieldPath names.
        for (int i = 0; i + 1 < more.length; i += 2) {
            map.put(String.valueOf(more[i]), more[i + 1]);
        }
        return map;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path)
                && ((DocumentReference) o).firestore == firestore;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
