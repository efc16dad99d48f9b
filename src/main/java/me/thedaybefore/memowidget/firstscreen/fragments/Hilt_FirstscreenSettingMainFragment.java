/*
 * Base fragment that injects FirstscreenSettingMainFragment's dependencies once the fragment is
 * attached. The two onAttach overloads share one path: super first, then the wrapper is created if
 * absent, then inject(), which runs only once. Component access goes through n() to a component
 * manager that is built lazily behind a double-checked lock on componentLock. getContext and
 * onGetLayoutInflater expose the wrapper to callers and to inflated views.
 */
package me.thedaybefore.memowidget.firstscreen.fragments;

import injection.FirstscreenSettingMainFragmentComponent;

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

public abstract class Hilt_FirstscreenSettingMainFragment extends FirstscreenBaseFragment
    implements c {
  private ContextWrapper contextWrapper;

  private boolean hasInjectedContext;

  /**
   * volatile together with componentLock lets getComponentManager create the manager at most once
   * across threads while skipping the lock after the first creation.
   */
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
    // Holds on the first attach, when contextWrapper is still null, or when that wrapper leads
    // back to this same activity.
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
      // Evaluated only when the wrapper is first created, so this flag keeps the value it had on
      // the first attach.
      hasInjectedContext = I4.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null comes back only if super.getContext() is null and hasInjectedContext is false. Any
    // other state returns the wrapper.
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
    // Cloning keeps the superclass inflater's settings while swapping in the context that f_2.c
    // derives from it and this fragment.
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
    return componentManager;
  }

  /** Creates the component manager. This method can be overridden to change the creation process. */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FirstscreenSettingMainFragmentComponent) n()).injectFirstscreenSettingMainFragment((FirstscreenSettingMainFragment) e_2.a(this));
    }
  }
}
