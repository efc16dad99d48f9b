package com.alvefen.memowidget.core.background;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alvefen.memowidget.core.BaseFragment;

import unnamed.AppFragmentComponent;
import unnamed.Checks;
import unnamed.ComponentManagerHolder;
import unnamed.FragmentComponentHolder;
import unnamed.GetContextFixFlags;
import unnamed.HiltViewModelFactoryHelper;
import unnamed.UncheckedCasts;

public abstract class Hilt_SearchKeywordFragment extends BaseFragment implements
    ComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean disableGetContext;

  private volatile FragmentComponentHolder componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Both onAttach overloads build the wrapper and inject. The injected flag keeps the second call
   * from injecting again.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentHolder.createContextWrapper(super.getContext(), this);
      // The flag is read once, together with the wrapper, from the first attached context.
      disableGetContext = GetContextFixFlags.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return obtainComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context this returns null. When the fix is disabled, the cached wrapper is
    // returned even after detach.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactoryHelper.fragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
  }

  /**
   * Get the component manager that provides the Fragment-scope component.
   */
  public final FragmentComponentHolder obtainComponentManager() {
    // Double-checked locking; the volatile field publishes the single holder to other threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This can be overridden to return a different
   * ccm.
   */
  protected FragmentComponentHolder createComponentManager() {
    return new FragmentComponentHolder(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Re-attaching to the same activity passes. A retained fragment moved to a different activity
    // fails this check.
    Checks.checkState(
        contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned, so views inflated here receive the Hilt-aware context.
    return inflater.cloneInContext(FragmentComponentHolder.createInflaterContext(inflater, this));
  }

  protected void injectFragment() {
    // The flag means injection happens at most once per instance.
    if (!injected) {
      injected = true;
      ((AppFragmentComponent) generatedComponent()).injectSearchKeywordFragment((SearchKeywordFragment) UncheckedCasts.cast(this));
    }
  }
}
