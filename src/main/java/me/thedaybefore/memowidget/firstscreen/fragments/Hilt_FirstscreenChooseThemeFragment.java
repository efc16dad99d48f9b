/*
 * Base fragment that injects FirstscreenChooseThemeFragment's dependencies when the fragment is
 * attached. Both onAttach overloads build a context wrapper once and then call inject(). inject()
 * is guarded to run once and reaches the component through n() and the component manager, which is
 * created lazily under a double-checked lock. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater into a context derived from it.
 */
package me.thedaybefore.memowidget.firstscreen.fragments;

import injection.FirstscreenChooseThemeFragmentComponent;

import M4.f_2;

import P4.c;
import P4.d;
import P4.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_FirstscreenChooseThemeFragment extends FirstscreenBaseFragment
    implements c {
  private ContextWrapper contextWrapper;

  private boolean hasInjectedContext;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The condition holds on the first attach, when no wrapper exists yet, or when the existing
    // wrapper maps back to the same activity. Reattaching to a different activity fails it.
    d.c(
      wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      // Recorded together with the wrapper, so later getContext calls rely on this value even once
      // super.getContext() returns null.
      hasInjectedContext = I4.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and hasInjectedContext is false. Otherwise
    // the wrapper is built if needed and returned.
    if (super.getContext() == null && !hasInjectedContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return L4.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object n() {
    return getComponentManager().n();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    // Each caller receives the same manager, so every n() lookup uses one component.
    return componentManager;
  }

  /** Creates the component manager. This method can be overridden to change the creation process. */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FirstscreenChooseThemeFragmentComponent) n()).injectFirstscreenChooseThemeFragment((FirstscreenChooseThemeFragment) e_2.a(this));
    }
  }
}
