/*
 * Function0 that gives ViewModelLazy the activity's ViewModelStore, so the onboarding ViewModel is
 * kept in that activity's store.
 */
package com.alvefen.memowidget;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import unnamed.LambdaBase;

public final class ViewModelStoreProvider extends LambdaBase<ViewModelStore> implements Function0<ViewModelStore> {

    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        // The store is read on each call, not at construction.
        return activity.getViewModelStore();
    }
}
