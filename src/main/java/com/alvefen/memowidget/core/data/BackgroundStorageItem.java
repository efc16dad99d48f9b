/*
 * Wraps one Firebase Storage reference in a mutable holder: the constructor sets it and
 * setStorageReference replaces it, with no checks on either path, so null is accepted.
 */
package com.alvefen.memowidget.core.data;

import com.google.firebase.storage.StorageReference;

public final class BackgroundStorageItem {
    public static final int $stable = 8;
    private StorageReference storageReference;

    public BackgroundStorageItem(StorageReference storageReference) {
        this.storageReference = storageReference;
    }

    public final StorageReference getStorageReference() {
        return this.storageReference;
    }

    public final void setStorageReference(StorageReference storageReference) {
        this.storageReference = storageReference;
    }
}
