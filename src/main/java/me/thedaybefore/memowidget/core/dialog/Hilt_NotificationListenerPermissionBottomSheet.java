/*
 * Base class for the notification-listener permission bottom sheet. It wraps the fragment's
 * context so dependencies can be supplied through a component, then injects the subclass once it
 * is attached. Both onAttach overloads call ensureContext and then inject. getContext, the layout
 * inflater and the view model factory all hand out objects tied to that wrapper or to the
 * ComponentManager. The ComponentManager is created on first use and then shared by
 * generatedComponent and inject.
 */
package me.thedaybefore.memowidget.core.dialog;

import hiltcontext.ContextHelper;

import hiltlifecycle.ViewModelFactories;

import hiltmanagers.ComponentManager;

import hiltinternal.GeneratedComponentManager;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A fragment that should be extended to have an instance injected by Hilt. 
 */
public abstract class Hilt_NotificationListenerPermissionBottomSheet extends BottomSheetDialogFragment
    implements GeneratedComponentManager {
  /**
   * Built once from the first host context and kept from then on; getContext returns it instead of
   * the raw context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Records whether the host context was already a Hilt context when the wrapper was built. This
   * lets getContext still return the wrapper while super.getContext() is null.
   */
  private boolean contextReady;

  /**
   * volatile so the unlocked null check in getComponentManager sees an instance fully published by
   * another thread.
   */
  private volatile ComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so the two onAttach paths, or a repeated attach, inject only once.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattaching to a different activity, since the wrapper built from the first context
    // would still point at the old host.
    Preconditions.checkState(
        contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    inject();
  }

  Hilt_NotificationListenerPermissionBottomSheet() {
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = ComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextReady = ContextHelper.isHiltContext(super.getContext());
    }
  }

  // Returns the wrapped context, or null while the fragment is not attached
  @Override
  public Context getContext() {
    // Also checks contextReady, so a wrapper made over a Hilt context is still returned when the
    // fragment has no attached context.
    if (super.getContext() == null && !contextReady) {
      return null;
    } else {
      ensureContext();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return ViewModelFactories.createFactory(
        this,
        defaultFactory);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a context from the component manager, so views inflated for this
    // fragment see the fragment-scoped context.
    return inflater.cloneInContext(ComponentManager.createLayoutInflater(inflater, /* fragment= */ this));
  }

  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BottomSheetInjector) generatedComponent())
          .injectBottomSheet(
          (NotificationListenerPermissionBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }
}
