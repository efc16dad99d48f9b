// Stand-in for Firestore's Query (com.google.firebase:firebase-firestore, not served): filters and
// limit over the documents directly in one collection of the stand-in's store. As in Firestore, a
// document without a filtered field is left out, values of different kinds never match, and
// documents are in id order.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {

    private enum Op { EQ, GE, IN }

    private static final class Filter {
        final String field;
        final Op op;
        final Object value;

        Filter(String field, Op op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final long limit;

    Query(@NonNull FirebaseFirestore firestore, @NonNull String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.limit = limit;
    }

    private Query where(String field, Op op, Object value) {
        List<Filter> list = new ArrayList<>(filters);
        list.add(new Filter(field, op, DocumentMapper.toValue(value)));
        return new Query(firestore, collectionPath, list, limit);
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        return where(field, Op.EQ, value);
    }

    @NonNull
    public Query whereGreaterThanOrEqualTo(@NonNull String field, @NonNull Object value) {
        return where(field, Op.GE, value);
    }

    @NonNull
    public Query whereIn(@NonNull String field, @NonNull List<?> values) {
        return where(field, Op.IN, values);
    }

    @NonNull
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, limit);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        // The task is already complete when returned, holding results read at call time;
        // Firestore's get() completes later.
        return Tasks.forResult(snapshot(run()));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(MetadataChanges.EXCLUDE, listener);
    }

    /** Hears the results now and after each change to them, on the main thread. */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull MetadataChanges metadataChanges,
                                                    @NonNull EventListener<QuerySnapshot> listener) {
        LocalFirestore store = firestore.store;
        return store.listen(new LocalFirestore.Watch<QuerySnapshot>(store, listener) {
            @Override
            Object state() {
                return run();
            }

            @Override
            @SuppressWarnings("unchecked")
            QuerySnapshot snapshot(Object state) {
                return Query.this.snapshot((List<Map.Entry<String, Map<String, Object>>>) state);
            }
        });
    }

    private QuerySnapshot snapshot(List<Map.Entry<String, Map<String, Object>>> results) {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : results) {
            documents.add(new QueryDocumentSnapshot(new DocumentReference(firestore, e.getKey()), e.getValue()));
        }
        return new QuerySnapshot(this, documents);
    }

    /** The matching documents as path -> data, limited. */
    private List<Map.Entry<String, Map<String, Object>>> run() {
        List<Map.Entry<String, Map<String, Object>>> results = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : firestore.store.children(collectionPath)) {
            if (matches(e.getValue())) {
                results.add(e);
            }
        }
        if (limit >= 0 && results.size() > limit) {
            results = new ArrayList<>(results.subList(0, (int) limit));
        }
        return results;
    }

    private boolean matches(Map<String, Object> data) {
        for (Filter filter : filters) {
            if (!LocalFirestore.hasPath(data, filter.field)) {
                return false;
            }
            Object value = LocalFirestore.getPath(data, filter.field);
            switch (filter.op) {
                case EQ:
                    if (!sameKind(value, filter.value) || compareValues(value, filter.value) != 0) {
                        return false;
                    }
                    break;
                case IN:
                    if (!containsValue((List<?>) filter.value, value)) {
                        return false;
                    }
                    break;
                default:
                    if (!sameKind(value, filter.value)) {
                        return false;
                    }
                    if (compareValues(value, filter.value) < 0) {
                        return false;
                    }
            }
        }
        return true;
    }

    private static boolean containsValue(List<?> list, Object value) {
        for (Object o : list) {
            if (sameKind(o, value) && compareValues(o, value) == 0) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameKind(Object a, Object b) {
        return kind(a) == kind(b);
    }

    /** Firestore's order of value kinds. */
    private static int kind(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof byte[]) return 5;
        if (v instanceof DocumentReference) return 6;
        // A GeoPoint falls into kind 8 with maps, ordering by String.valueOf text; Firestore ranks
        // GeoPoints before arrays.
        if (v instanceof List) return 7;
        return 8;
    }

    static int compareValues(Object a, Object b) {
        int ka = kind(a);
        int kb = kind(b);
        if (ka != kb) {
            return Integer.compare(ka, kb);
        }
        switch (ka) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                // Double.compare ranks NaN above every number, whereas Firestore orders NaN before
                // all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 6:
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 7: {
                List<?> la = (List<?>) a;
                List<?> lb = (List<?>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compareValues(la.get(i), lb.get(i));
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(la.size(), lb.size());
            }
            default:
                return a.equals(b) ? 0 : String.valueOf(a).compareTo(String.valueOf(b));
        }
    }
}
