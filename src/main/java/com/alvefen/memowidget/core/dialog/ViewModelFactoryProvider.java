/*
 * Chooses the factory for the lazily created ViewModel: the owner's default factory when the owner
 * offers a non-null one, else the fragment's own default. For the bottom sheet the owner is the
 * fragment itself, so both paths reach its Hilt-wrapping getDefaultViewModelProviderFactory.
 */
package com.alvefen.memowidget.core.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Lazy lazy;

    public ViewModelFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // If the Lazy yields anything other than a ViewModelStoreOwner, this cast throws
        // ClassCastException on first use.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
        HasDefaultViewModelProviderFactory result;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            result = (HasDefaultViewModelProviderFactory) owner;
        } else {
            result = null;
        }
        if (result != null) {
            ViewModelProvider.Factory factory = result.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
