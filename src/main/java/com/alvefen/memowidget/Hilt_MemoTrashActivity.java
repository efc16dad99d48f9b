/*
 * Hooks dependency injection into the memo trash activity. The constructor registers a
 * context-available listener that calls inject(), which casts generatedComponent() to
 * MemoTrashActivityInjector and injects this instance as MemoTrashActivity. generatedComponent()
 * is served by componentManager(), which builds one ActivityComponentManager lazily. onCreate then
 * fetches a SavedStateHandleHolder from that manager, and onDestroy clears it, so the holder lasts
 * from create to destroy.
 */
package com.alvefen.memowidget;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alvefen.memowidget.core.activities.DatabindingBaseActivity;

public abstract class Hilt_MemoTrashActivity extends DatabindingBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked first check in componentManager sees a fully built manager
     * once another thread has stored it.
     */
    private volatile ActivityComponentManager managerInstance;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder lifecycleComponent;
    private boolean injected = false;

    Hilt_MemoTrashActivity() {
        // Registering in the constructor, before any lifecycle callback, lets injection run as
        // soon as the activity receives its context, ahead of onCreate code that follows super.
        this.registerInjectListener();
    }

    private void registerInjectListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MemoTrashActivity.this.inject();
            }
        });
    }

    private void initViewModelComponent() {
        // For any other Application type the holder is never fetched, and lifecycleComponent keeps
        // its null default.
        if(getApplication() instanceof GeneratedComponentManager) {
            this.lifecycleComponent = this.componentManager().getSavedStateHandleHolder();

            // Hand the view model creation extras over when the component asks for them
            if(this.lifecycleComponent.isInvalid()) {
                this.lifecycleComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if(this.managerInstance == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock because two threads can both pass the outer check; only
                // the first of them creates the manager.
                if(this.managerInstance == null) {
                    this.managerInstance = this.createComponentManager();
                }
            }
        }

        return this.managerInstance;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Injects the activity's dependencies only once
    protected void inject() {
        if(!this.injected) {
            // The flag is set before the injector call, so even if injection throws, later calls
            // return without trying again.
            this.injected = true;
            ((MemoTrashActivityInjector)this.generatedComponent()).injectMemoTrashActivity(((MemoTrashActivity)UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This stays null when the application was not a GeneratedComponentManager in onCreate.
        if (lifecycleComponent != null) {
            lifecycleComponent.clear();
        }
    }
}
