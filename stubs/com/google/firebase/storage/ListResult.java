// Stand-in for Firebase Storage's ListResult (com.google.firebase:firebase-storage, not served):
// the files and folders directly under a reference, all in one page.
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class ListResult {

    private final List<StorageReference> items;
    private final List<StorageReference> prefixes;

    ListResult(@NonNull List<StorageReference> items, @NonNull List<StorageReference> prefixes) {
        this.items = items;
        this.prefixes = prefixes;
    }

    @NonNull
    public List<StorageReference> getItems() {
        return items;
    }

    @NonNull
    public List<StorageReference> getPrefixes() {
        return prefixes;
    }

    /** Always one page: no token for a next one. */
    @Nullable
    public String getPageToken() {
        return null;
    }
}
