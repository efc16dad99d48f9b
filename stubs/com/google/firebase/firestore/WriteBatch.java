// Stand-in for Firestore's WriteBatch (com.google.firebase:firebase-firestore, not served): writes
// gathered and then applied to the stand-in's store all at once by commit().
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {

    private final FirebaseFirestore firestore;
    private final List<LocalFirestore.Write> writes = new ArrayList<>();

    WriteBatch(@NonNull FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data) {
        writes.add(documentRef.setWrite(data, null));
        return this;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data, @NonNull SetOptions options) {
        writes.add(documentRef.setWrite(data, options));
        return this;
    }

    @NonNull
    public WriteBatch update(@NonNull DocumentReference documentRef, @NonNull Map<String, Object> data) {
        writes.add(documentRef.updateWrite(data));
        return this;
    }

    @NonNull
    public WriteBatch update(@NonNull DocumentReference documentRef, @NonNull String field, @Nullable Object value,
                             Object... moreFieldsAndValues) {
        writes.add(documentRef.updateWrite(DocumentReference.fieldMap(field, value, moreFieldsAndValues)));
        return this;
    }

    @NonNull
    public WriteBatch delete(@NonNull DocumentReference documentRef) {
        writes.add(new LocalFirestore.Write(LocalFirestore.Write.Kind.DELETE, documentRef.getPath(), null));
        return this;
    }

    /** Applies every write, or none when one fails (an update of a missing document). */
    @NonNull
    public Task<Void> commit() {
        // Firestore marks a batch committed and throws IllegalStateException on any later write or
        // commit; here the batch stays usable, and a second commit applies every gathered write
        // again.
        return firestore.commit(new ArrayList<>(writes));
    }
}
