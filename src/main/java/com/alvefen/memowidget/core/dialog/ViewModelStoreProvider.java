package com.alvefen.memowidget.core.dialog;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import unnamed.LambdaBase;
import unnamed.Lazy;

public final class ViewModelStoreProvider extends LambdaBase<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy lazy;

    @Override
    public final ViewModelStore invoke() {
        // The store comes from the owner resolved through the shared lazy. That keeps it tied to
        // the same owner the extras and factory providers use.
        ViewModelStore viewModelStore = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.lazy).getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }
}
