/*
 * Function0 that gives ViewModelLazy the activity's default ViewModelProvider.Factory whenever it
 * is called.
 */
package com.alvefen.memowidget;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda<androidx.lifecycle.ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        // The Lambda superclass takes the function's arity, zero here to match Function0.
        super(0);
        activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The factory is read at call time, not at construction.
        return activity.getDefaultViewModelProviderFactory();
    }
}
