/*
 * Hilt base for FirstscreenFragment that builds its dependency component and injects the fragment
 * on attach. Both onAttach overloads create the component context wrapper and then inject behind a
 * one-time flag. getContext and onGetLayoutInflater hand out that wrapper rather than the raw host
 * context. The component manager is created lazily with double-checked locking, and ViewModels are
 * resolved through Hilt's factory.
 */
package com.alvefen.memowidget.firstscreen.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.FirstscreenFragmentComponent;

public abstract class Hilt_FirstscreenFragment extends FirstscreenBaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Flipped before the inject call, so whichever onAttach overload runs second skips injection.
     */
    private boolean injected = false;
    private final Object componentManagerLock = new Object();
    /**
     * True when FragmentGetContextFix is disabled. In that case getContext still returns the
     * cached wrapper once the host context is null.
     */
    private boolean isBaseContextAttached = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectIfNeeded();
    }

    /**
     * Creates the wrapper on first need, and later calls keep the same instance.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isBaseContextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Nullable
    @Override
    public Context getContext() {
        // After detach this gives null, unless the fix is disabled, in which case the previously
        // built wrapper is returned.
        if (super.getContext() == null && !isBaseContextAttached) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt-annotated ViewModels be created, with the default factory as fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // The component context is never rebuilt. Attaching to another activity would keep the
        // first one, and this condition goes to Preconditions.checkState.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectIfNeeded();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning attaches the component context, so views inflated by this fragment get it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The volatile field and lock make sure only one manager is ever created, even with concurrent
     * first calls.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Passes this instance, cast to FirstscreenFragment, to the generated component to fill its
     * injected fields.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((FirstscreenFragmentComponent) this.generatedComponent()).injectFirstscreenFragment(((FirstscreenFragment) UnsafeCasts.unsafeCast(this)));
        }
    }
}
