/*
 * Sets up Hilt injection for a databinding activity. The constructor registers a listener that
 * injects fields once, when the activity's context becomes available. Injection goes through the
 * lazily built ActivityComponentManager. onCreate gives that manager's SavedStateHandleHolder the
 * default ViewModel creation extras when the holder is invalid, and onDestroy clears it again. The
 * ViewModel factory is wrapped so Hilt ViewModels resolve.
 */
package com.alvefen.memowidget.notification;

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

public abstract class Hilt_NotificationSettingActivity extends DatabindingBaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_NotificationSettingActivity() {
        // Registering at construction puts the listener in place before the context becomes
        // available, so injection runs at that point.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_NotificationSettingActivity.this.inject();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking on the volatile field makes concurrent first callers share one
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The guard stops a second context-available callback from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((NotificationSettingActivity_GeneratedInjector) generatedComponent()).injectNotificationSettingActivity((NotificationSettingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolders();
    }

    private void initSavedStateHandleHolders() {
        SavedStateHandleHolder holder = activityComponentManager().getSavedStateHandleHolder();
        // Only an invalid holder gets new extras; a valid holder keeps the extras it already has.
        if (holder.isInvalid()) {
            holder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Returns the same cached manager as activityComponentManager, typed as the generic interface.
     */
    public GeneratedComponentManager<?> componentManager() {
        return activityComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is cleared after the superclass teardown, while the manager itself stays
        // cached in its field.
        activityComponentManager().getSavedStateHandleHolder().clear();
    }
}
