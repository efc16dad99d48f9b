/*
 * Supplies CreationExtras for a lazily built ViewModel: the wrapped function's result when there
 * is one, otherwise the activity's default extras.
 */
package com.alvefen.memowidget;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import unnamed.LambdaBase;

public final class CreationExtrasProvider extends LambdaBase<CreationExtras> implements Function0<CreationExtras> {

    final Function0 extrasProvider;

    final ComponentActivity activity;

    public CreationExtrasProvider(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        extrasProvider = function0;
        activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 function0 = extrasProvider;
        CreationExtras creationExtras;
        // A null provider, as OnboardActivity passes, or a null result both fall through to the
        // activity defaults. The cast assumes the provider returns CreationExtras.
        if (function0 != null && (creationExtras = (CreationExtras) function0.invoke()) != null) {
            return creationExtras;
        }
        return activity.getDefaultViewModelCreationExtras();
    }
}
