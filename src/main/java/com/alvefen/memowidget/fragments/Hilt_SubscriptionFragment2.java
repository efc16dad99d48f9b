/*
 * Supplies the dependency-injection plumbing for SubscriptionFragment2. It wraps the fragment's
 * context and layout inflater in component-aware wrappers, lazily builds a single
 * FragmentComponentManager, and injects the subclass's members when the fragment attaches. Both
 * onAttach overloads create the context wrapper before calling injectMembers, and the injected
 * flag limits injection to one pass even if both overloads run. View models are created through
 * HiltViewModelFactory, which wraps the base fragment's default factory.
 */
package com.alvefen.memowidget.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.FragmentInjector;

import com.alvefen.memowidget.core.activities.BaseDatabindingFragment;

import hiltflags.FragmentContextValidator;

import hiltlifecycle.HiltViewModelFactory;

import hiltcore.GeneratedComponent;
import hiltcore.Preconditions;
import hiltcore.Injections;

public abstract class Hilt_SubscriptionFragment2 extends BaseDatabindingFragment implements GeneratedComponent {

  private ContextWrapper contextWrapper;
  /**
   * Set from FragmentContextValidator.isGetContextFixDisabled; while false, getContext returns
   * null whenever the base fragment has no context.
   */
  private boolean contextChecked;
  /**
   * Volatile so that the unlocked first read in getComponentManager sees a fully built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void ensureComponentManager() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentContextValidator.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the wrapper has been created, contextChecked is still false, so a detached fragment
    // reports null rather than building a wrapper around a null context.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    ensureComponentManager();
    return contextWrapper;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context gives views inflated from this fragment access
    // to its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: later calls skip the lock once the field is set, and the second null
   * test under the lock stops two racing threads from each building a manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  protected void injectMembers() {
    // The flag is set before injecting, so a second onAttach call does nothing.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectSubscriptionFragment2((SubscriptionFragment2) Injections.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperOrActivity = contextWrapper;
    // Passes on first attach, when there is no wrapper yet, and on a re-attach to the same
    // activity. It fails only when the existing wrapper resolves to a different activity.
    Preconditions.checkState(
        wrapperOrActivity == null
            || FragmentComponentManager.findActivity(wrapperOrActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectMembers();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
