/*
 * Hilt base for SearchKeywordFragment, placed between it and BaseFragment. On attach it wraps the
 * host context in a Hilt context wrapper. It then injects the fragment through the fragment-scoped
 * component, which is created lazily under a lock. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so code and views that use them reach the fragment's component. Both onAttach
 * overloads run the same wrap-then-inject sequence, and the injected flag keeps injection to one
 * run.
 */
package com.alvefen.memowidget.core.background;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alvefen.memowidget.core.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchKeywordFragment extends BaseFragment implements
    GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Read once along with the wrapper; when true, getContext keeps returning the wrapper even after
   * the fragment has lost its base context.
   */
  private boolean disableGetContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built once per instance and reused on later attaches, which is why onAttach(Activity)
      // checks that the activity matches.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return obtainComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment has no base context, as a plain Fragment does, unless the
    // context fix flag is disabled.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
  }

  /**
   * Get the component manager that provides the Fragment-scope component.
   */
  public final FragmentComponentManager componentManager() {
    return obtainComponentManager();
  }

  public final FragmentComponentManager obtainComponentManager() {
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity; a fragment
    // reattached to a different activity fails here with IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper built on the inflater's own context, so views inflated
    // for this fragment can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void injectFragment() {
    // Both onAttach overloads call this, and the flag makes the second call a no-op.
    if (!injected) {
      injected = true;
      ((SearchKeywordFragment_GeneratedInjector) generatedComponent()).injectSearchKeywordFragment(UnsafeCasts.<SearchKeywordFragment>unsafeCast(this));
    }
  }
}
