/*
 * Hilt base for the application. It holds an ApplicationComponentManager whose supplier builds
 * DaggerMemoComponent with this application as the context module. generatedComponent goes through
 * that manager, which calls the supplier when the component is first requested. onCreate injects
 * the application before the superclass runs.
 */
package com.alvefen.memowidget;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.MemoWidgetApplicationInjector;

public abstract class Hilt_MemoWidgetApplication extends MultiDexApplication implements GeneratedComponentManagerHolder {
    /**
     * The supplier captures this application for ApplicationContextModule, so the component is
     * tied to the application context.
     */
    private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
            return DaggerMemoComponent.builder().applicationContextModule(new ApplicationContextModule(Hilt_MemoWidgetApplication.this)).build();
        }
    });
    /**
     * Makes inject inject only on its first call.
     */
    private boolean injected = false;

    public final ApplicationComponentManager componentManager() {
        return this.componentHolder;
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MemoWidgetApplicationInjector) generatedComponent()).injectMemoWidgetApplication(UnsafeCasts.<MemoWidgetApplication>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so injected fields are ready before the superclass
        // onCreate runs.
        inject();
        super.onCreate();
    }
}
