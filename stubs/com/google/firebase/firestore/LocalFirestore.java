// Part of the stand-in for Firestore (com.google.firebase:firebase-firestore, not served): the
// document store itself, kept in memory for the life of the process, holding from the start the
// documents the stand-in ships (firestore/documents.json on the class path, stubs/data). It applies
// writes (all of a batch at once), answers reads and queries, and tells snapshot listeners, on the
// main thread, whenever what they watch has changed.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class LocalFirestore {

    /** One change of a write or batch. */
    static final class Write {
        enum Kind { SET, MERGE, UPDATE, DELETE }

        final Kind kind;
        final String path;
        final Map<String, Object> data;

        Write(Kind kind, String path, Map<String, Object> data) {
            this.kind = kind;
            this.path = path;
            this.data = data;
        }
    }

    /** A snapshot listener: state() is what it watches; the event goes out when that changes. */
    abstract static class Watch<T> implements ListenerRegistration {
        private final LocalFirestore store;
        private final EventListener<T> listener;
        private Object last;
        private boolean delivered;
        private volatile boolean removed;

        Watch(LocalFirestore store, EventListener<T> listener) {
            this.store = store;
            this.listener = listener;
        }

        abstract Object state();

        abstract T snapshot(Object state);

        void check() {
            Object state;
            synchronized (store) {
                state = state();
                if (delivered && Objects.equals(state, last)) {
                    return;
                }
                delivered = true;
                last = state;
            }
            T snapshot = snapshot(state);
            mainHandler().post(() -> {
                if (!removed) {
                    // The error argument is always null in this stub; Firestore passes a
                    // FirebaseFirestoreException, such as one with PERMISSION_DENIED, when a
                    // listener fails.
                    listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            store.watches.remove(this);
        }
    }

    private static Handler mainHandler;

    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch<?>> watches = new CopyOnWriteArrayList<>();

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    // ---- reading ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data != null ? deepCopy(data) : null;
    }

    /** The documents directly in this collection, by id, as path -> data. */
    synchronized List<Map.Entry<String, Map<String, Object>>> children(String collectionPath) {
        List<Map.Entry<String, Map<String, Object>>> list = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.tailMap(prefix, true).entrySet()) {
            String path = e.getKey();
            if (!path.startsWith(prefix)) {
                break;
            }
            if (path.indexOf('/', prefix.length()) < 0) {
                list.add(new java.util.AbstractMap.SimpleImmutableEntry<>(path, deepCopy(e.getValue())));
            }
        }
        return list;
    }

    // ---- writing ----

    /** The shipped documents (firestore/documents.json: document path -> fields) as writes. */
    @SuppressWarnings("unchecked")
    static List<Write> shipped() {
        List<Write> writes = new ArrayList<>();
        try (InputStream in = LocalFirestore.class.getClassLoader().getResourceAsStream("firestore/documents.json")) {
            Map<String, Object> documents = (Map<String, Object>) fromJson(new JSONObject(
                    new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            for (Map.Entry<String, Object> e : documents.entrySet()) {
                writes.add(new Write(Write.Kind.SET, e.getKey(), DocumentMapper.toData(e.getValue())));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the shipped documents", e);
        }
        return writes;
    }

    /** A JSON value as a Map, List or plain value (numbers become stored values in toData). */
    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(fromJson(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /** Applies all writes or none; null on success. */
    FirebaseFirestoreException apply(List<Write> writes) {
        synchronized (this) {
            Map<String, Map<String, Object>> changed = new LinkedHashMap<>();
            for (Write w : writes) {
                Map<String, Object> current = changed.containsKey(w.path) ? changed.get(w.path) : documents.get(w.path);
                switch (w.kind) {
                    case SET:
                        changed.put(w.path, mergeInto(new LinkedHashMap<>(), w.data));
                        break;
                    case MERGE:
                        changed.put(w.path, mergeInto(current != null ? deepCopy(current) : new LinkedHashMap<>(), w.data));
                        break;
                    case UPDATE:
                        if (current == null) {
                            return new FirebaseFirestoreException("No document to update: " + w.path,
                                    FirebaseFirestoreException.Code.NOT_FOUND);
                        }
                        Map<String, Object> updated = deepCopy(current);
                        for (Map.Entry<String, Object> e : w.data.entrySet()) {
                            setPath(updated, e.getKey(), e.getValue());
                        }
                        changed.put(w.path, updated);
                        break;
                    case DELETE:
                        changed.put(w.path, null);
                        break;
                }
            }
            for (Map.Entry<String, Map<String, Object>> e : changed.entrySet()) {
                if (e.getValue() == null) {
                    documents.remove(e.getKey());
                } else {
                    documents.put(e.getKey(), e.getValue());
                }
            }
        }
        for (Watch<?> watch : watches) {
            watch.check();
        }
        return null;
    }

    <T> ListenerRegistration listen(Watch<T> watch) {
        watches.add(watch);
        watch.check();
        return watch;
    }

    /** Writes the fields into target, resolving FieldValues; nested maps merge into nested maps. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> mergeInto(Map<String, Object> target, Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object value = e.getValue();
            Object existing = target.get(e.getKey());
            if (value instanceof Map && existing instanceof Map) {
                target.put(e.getKey(), mergeInto(deepCopy((Map<String, Object>) existing), (Map<String, Object>) value));
            } else {
                target.put(e.getKey(), resolve(value, existing));
            }
        }
        return target;
    }

    /** The stored value for value written over existing. */
    @SuppressWarnings("unchecked")
    private static Object resolve(Object value, Object existing) {
        if (value instanceof Map) {
            return mergeInto(new LinkedHashMap<>(), (Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) {
                // A FieldValue reaching here inside a list is resolved as if no value existed (an
                // increment becomes its operand), whereas Firestore's client rejects FieldValues
                // inside arrays with an IllegalArgumentException.
                list.add(resolve(o, null));
            }
            return list;
        }
        if (!(value instanceof FieldValue)) {
            return value;
        }
        FieldValue fieldValue = (FieldValue) value;
        switch (fieldValue.kind()) {
            case SERVER_TIMESTAMP:
                // The time comes from the local clock as each field is resolved, not from a
                // server's commit time as in Firestore.
                return Timestamp.now();
            case INCREMENT: {
                Number by = (Number) fieldValue.operand();
                if (existing instanceof Long && by instanceof Long) {
                    // Java long addition wraps on overflow, so 9223372036854775807 plus 1 gives
                    // -9223372036854775808; Firestore caps integer increments at the 64-bit range
                    // instead.
                    return (Long) existing + (Long) by;
                }
                if (existing instanceof Number) {
                    return ((Number) existing).doubleValue() + by.doubleValue();
                }
                return by;
            }
            default:
                // Any other FieldValue kind leaves the field present with a null value; in
                // Firestore, FieldValue.delete() removes the field.
                return null;
        }
    }

    // ---- field paths ("a.b.c") ----

    @SuppressWarnings("unchecked")
    static Object getPath(Map<String, Object> data, String path) {
        Object current = data;
        for (String part : path.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<String, Object>) current).get(part);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    static boolean hasPath(Map<String, Object> data, String path) {
        String[] parts = path.split("\\.");
        Map<String, Object> current = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = current.get(parts[i]);
            if (!(next instanceof Map)) {
                return false;
            }
            current = (Map<String, Object>) next;
        }
        return current.containsKey(parts[parts.length - 1]);
    }

    @SuppressWarnings("unchecked")
    private static void setPath(Map<String, Object> data, String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> current = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = current.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(parts[i], next);
            }
            current = (Map<String, Object>) next;
        }
        String last = parts[parts.length - 1];
        current.put(last, resolve(value, current.get(last)));
    }

    @SuppressWarnings("unchecked")
    static <T> T deepCopy(T value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                copy.put(e.getKey(), deepCopy(e.getValue()));
            }
            return (T) copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (List<?>) value) {
                copy.add(deepCopy(o));
            }
            return (T) copy;
        }
        return value;
    }
}
