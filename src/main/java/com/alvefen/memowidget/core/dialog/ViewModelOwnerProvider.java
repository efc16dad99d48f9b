/*
 * Wraps any Function0 so its result comes back typed as a ViewModelStoreOwner; the bottom sheet
 * puts this in a Lazy so the owner is computed once.
 */
package com.alvefen.memowidget.core.dialog;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 ownerProvider;

    @Override
    public final ViewModelStoreOwner invoke() {
        // A non-owner result throws ClassCastException here, while null passes the cast.
        return (ViewModelStoreOwner) ownerProvider.invoke();
    }

    public ViewModelOwnerProvider(Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }
}
