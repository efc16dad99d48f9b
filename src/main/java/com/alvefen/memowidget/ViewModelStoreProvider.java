/*
 * Gives the lazy view model lookup the activity's ViewModelStore, so the view model is kept in
 * that store and outlives configuration changes along with it.
 */
package com.alvefen.memowidget;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import unnamed.ki2;

public final class ViewModelStoreProvider extends ki2<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity $this_viewModels;
    
    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }
    /**
     * The store is read each time invoke is called rather than captured at construction, which
     * lets the lazy lookup run after the activity is set up.
     */
    @Override
    public final ViewModelStore invoke() {
        return $this_viewModels.getViewModelStore();
    }
}
