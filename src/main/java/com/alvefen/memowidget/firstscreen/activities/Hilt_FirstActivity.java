package com.alvefen.memowidget.firstscreen.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.alvefen.memowidget.core.activities.DatabindingBaseActivity;

import unnamed.ActivityComponentCache;
import unnamed.CastHelper;
import unnamed.FirstActivity_GeneratedInjector;
import unnamed.GeneratedComponentHolder;
import unnamed.HiltViewModelFactoryHelper;

/**
 * Injects FirstActivity once its context is available, and lazily owns the component cache that
 * the activity and its view models resolve from.
 */
public abstract class Hilt_FirstActivity extends DatabindingBaseActivity implements GeneratedComponentHolder {
    private volatile ActivityComponentCache cachedComponentManager;
    private final Object componentLock = new Object();
    private boolean injectionDone = false;

    Hilt_FirstActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so injection runs while the base activity's onCreate
        // dispatches context availability, before subclass onCreate bodies use injected fields.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolders() {
        componentManager().initSavedStateHandleHolder();
    }

    /**
     * Double-checked locking. The volatile field lets a thread that sees it non-null also see a
     * fully built cache, and the lock makes creation happen once.
     */
    public final ActivityComponentCache componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    protected ActivityComponentCache createComponentManager() {
        return new ActivityComponentCache(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform default factory is passed in as the fallback for view models the helper
        // does not handle.
        return HiltViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Subclasses that override this without calling super replace this injection entirely. The
     * flag makes repeat calls from extra listeners a no-op.
     */
    protected void inject() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((FirstActivity_GeneratedInjector) generatedComponent()).injectFirstActivity((FirstActivity) CastHelper.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        componentManager().onActivityDestroyed();
    }
}
