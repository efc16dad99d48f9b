/*
 * Attaches a Hilt component to the bottom sheet and injects its fields. On attach it wraps the
 * host context once, creates the component manager on demand and runs the injector at most once.
 * getContext, the default ViewModel factory and the layout inflater then hand out that wrapper or
 * Hilt-aware objects, so views and ViewModels made later resolve the same component.
 */
package com.alvefen.memowidget.core.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.NotificationListenerPermissionBottomSheet_GeneratedInjector;

public abstract class Hilt_NotificationListenerPermissionBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Built from the first host context seen and reused by getContext and by later attaches.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from a Hilt flag; when true, getContext still returns the wrapper after the host
     * context is gone.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Lets both onAttach overloads call inject while the injector runs only once.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    Hilt_NotificationListenerPermissionBottomSheet() {
    }

    /**
     * The null check means the first attach's context wins and later calls do nothing.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @Nullable
    public Context getContext() {
        // While detached the sheet reports a null context as a plain Fragment would, unless the
        // flag disabled that behaviour.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the lock keeps racing threads from creating two.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a call made during injection does not run the
            // injector again.
            injected = true;
            NotificationListenerPermissionBottomSheet_GeneratedInjector injector =
                ((NotificationListenerPermissionBottomSheet_GeneratedInjector) generatedComponent());
            NotificationListenerPermissionBottomSheet uncheckedCasted = UnsafeCasts.<NotificationListenerPermissionBottomSheet>unsafeCast(this);
            injector.injectNotificationListenerPermissionBottomSheet(uncheckedCasted);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must belong to this same activity; reattaching to a
        // different activity fails this check with the message below.
        Preconditions.checkState(wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper lets views inflated through this inflater reach the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
