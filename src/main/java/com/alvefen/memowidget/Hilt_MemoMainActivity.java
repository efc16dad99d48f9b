/*
 * Hilt base for the main memo activity. It injects once when the context becomes available,
 * creates the activity component lazily under a lock, and makes view model creation go through
 * Hilt's factory. In onCreate the SavedStateHandleHolder is stored only if the application is a
 * GeneratedComponentManager, and it gets default creation extras when invalid. onDestroy clears
 * the holder only if one was stored.
 */
package com.alvefen.memowidget;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.alvefen.memowidget.core.activities.DatabindingBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.MemoMainActivityInjector;

public abstract class Hilt_MemoMainActivity extends DatabindingBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Remains null when the application is not a GeneratedComponentManager; onDestroy checks for
     * this.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * volatile so a manager assigned under the lock is fully visible to threads that read it
     * without the lock.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    /**
     * Makes inject take effect once per activity instance.
     */
    private boolean injected = false;

    Hilt_MemoMainActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Hooked up at construction so injection happens as soon as the activity has a context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MemoMainActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolders() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The first read avoids the lock after creation, and the second
        // stops two threads from each creating a manager.
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    /**
     * Subclasses may override this; componentManager calls it at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt view models get their dependencies while other view
        // models still use the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Set ahead of the injector call so that a re-entrant inject returns early.
            this.injected = true;
            ((MemoMainActivityInjector) generatedComponent()).injectMemoMainActivity((MemoMainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which time the context-available callback has injected the
        // activity.
        initSavedStateHandleHolders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
