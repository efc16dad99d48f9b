package com.alvefen.memowidget;

import M4.g_2;

import P4.b_2;
import P4.c;
import P4.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alvefen.memowidget.core.activities.DatabindingBaseActivity;

/**
 * Base for MemoTrashActivity. It builds its component manager lazily and injects dependencies once
 * a context becomes available.
 */
public abstract class Hilt_MemoTrashActivity extends DatabindingBaseActivity implements c {
    private volatile M4.a_2 managerInstance;
    private final Object componentLock = new Object();
    private g_2 lifecycleComponent;
    private boolean injected = false;

    Hilt_MemoTrashActivity() {
        this.registerInjectListener();
    }

    private void registerInjectListener() {
        // The listener fires during super.onCreate, so fields are injected before any subclass
        // code that runs after super.onCreate.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MemoTrashActivity.this.inject();
            }
        });
    }

    private void initViewModelComponent() {
        if(getApplication() instanceof b_2) {
            this.lifecycleComponent = this.componentManager().b();

            // Hand the view model creation extras over when the component asks for them
            if(this.lifecycleComponent.b()) {
                this.lifecycleComponent.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final M4.a_2 componentManager() {
        // Double-checked locking on a volatile field means the manager is created at most once,
        // and every thread sees the finished instance.
        if(this.managerInstance == null) {
            synchronized (this.componentLock) {
                if(this.managerInstance == null) {
                    this.managerInstance = this.createComponentManager();
                }
            }
        }

        return this.managerInstance;
    }

    protected M4.a_2 createComponentManager() {
        return new M4.a_2(this);
    }

    // Injects the activity's dependencies only once
    protected void inject() {
        // The flag is set before injecting, so a repeated context callback cannot inject twice.
        if(!this.injected) {
            this.injected = true;
            ((MemoTrashActivityInjector)this.n()).injectMemoTrashActivity(((MemoTrashActivity)e_2.a(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L4.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object n() {
        return this.componentManager().n();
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

        // This stays null when the application was not a b_2 in onCreate.
        if (lifecycleComponent != null) {
            lifecycleComponent.a();
        }
    }
}
