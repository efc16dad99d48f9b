/*
 * Sets up Hilt dependency injection for a databinding fragment. Both onAttach overloads wrap the
 * host context in a component-aware ContextWrapper and then inject fields through the fragment's
 * component. getContext and onGetLayoutInflater hand out that wrapper so lookups and inflated
 * views can reach the component. The ViewModel factory is wrapped so Hilt ViewModels resolve. The
 * component manager is built lazily and shared by generatedComponent and inject.
 */
package com.alvefen.memowidget.notice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alvefen.memowidget.core.activities.BaseDatabindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.FirestoreNoticeListFragment_GeneratedInjector;

public abstract class Hilt_FirestoreNoticeListFragment extends BaseDatabindingFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean baseContextAvailable = false;
    /**
     * Volatile together with the lock gives double-checked locking, so concurrent first callers
     * share a single manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads may run for one attach, so this flag keeps the second from injecting
     * again.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, so a repeated attach reuses it.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records the Hilt flag's result, which getContext reads to decide what to return
            // while the fragment is detached.
            this.baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // While the fragment is detached and the flag is false, this returns null like a plain
        // fragment instead of the old wrapper.
        if (super.getContext() == null && !this.baseContextAvailable) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when an existing wrapper belongs to a different activity than the new one, as
        // happens when a fragment instance is reattached after its activity is recreated.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context that can reach the fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the call, so a later call from the other onAttach overload
            // does nothing.
            this.injected = true;
            ((FirestoreNoticeListFragment_GeneratedInjector) generatedComponent()).injectFirestoreNoticeListFragment(UnsafeCasts.<FirestoreNoticeListFragment>unsafeCast(this));
        }
    }
}
