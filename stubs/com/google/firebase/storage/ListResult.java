// Stand-in for Firebase Storage's ListResult (com.google.firebase:firebase-storage, not served):
// the files directly under a reference, all in one page.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListResult {

    private final List<StorageReference> items;

    ListResult(@NonNull List<StorageReference> items) {
        this.items = items;
    }

    @NonNull
    public List<StorageReference> getItems() {
        return items;
    }
}
