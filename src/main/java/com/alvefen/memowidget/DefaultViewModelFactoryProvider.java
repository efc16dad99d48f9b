/*
 * Lazily gives the view model lookup the activity's default factory, read on each invoke, so an
 * override such as the one in the activity's Hilt base class is what gets returned.
 */
package com.alvefen.memowidget;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import unnamed.ki2;

public final class DefaultViewModelFactoryProvider extends ki2<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity $this_viewModels;
    
    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }
    @Override
    public final ViewModelProvider.Factory invoke() {
        return $this_viewModels.getDefaultViewModelProviderFactory();
    }
}
