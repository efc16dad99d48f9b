package com.alvefen.memowidget;

import androidx.multidex.MultiDexApplication;

import unnamed.MemoWidgetApplicationInjector;
import unnamed.ea0;
import unnamed.gq5;
import unnamed.km1;
import unnamed.oi;
import unnamed.qi;

/**
 * Base of MemoWidgetApplication. It holds the application component and injects the application
 * once.
 */
public abstract class Hilt_MemoWidgetApplication extends MultiDexApplication implements km1 {
    private final oi componentHolder = new oi(new ea0() {
        @Override
        public final Object get() {
            return DaggerMemoComponent.builder().applicationContextModule(new qi(Hilt_MemoWidgetApplication.this)).build();
        }
    });
    private boolean injected = false;

    public final oi getComponentHolder() {
        return this.componentHolder;
    }

    protected void inject() {
        // The flag limits injection to one run.
        if (!this.injected) {
            this.injected = true;
            ((MemoWidgetApplicationInjector) generatedComponent()).injectMemoWidgetApplication((MemoWidgetApplication) gq5.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so injected fields are set before the rest of
        // application startup runs.
        inject();
        super.onCreate();
    }
}
