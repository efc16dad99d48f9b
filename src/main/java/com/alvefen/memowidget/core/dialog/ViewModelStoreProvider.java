/*
 * Returns the ViewModelStore of the owner in the shared Lazy, so the ViewModel is kept in, and
 * shares the lifetime of, that owner's store.
 */
package com.alvefen.memowidget.core.dialog;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy lazy;

    @Override
    public final ViewModelStore invoke() {
        // This may be the first read of the Lazy; a null owner would throw NullPointerException
        // here.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }
}
