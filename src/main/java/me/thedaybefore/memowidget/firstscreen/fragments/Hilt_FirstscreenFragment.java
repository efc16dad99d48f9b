/*
 * Base fragment that injects FirstscreenFragment's dependencies during attachment. Either onAttach
 * overload first makes sure the context wrapper exists and then runs inject(). inject() is limited
 * to one run by the injected flag and reaches its component through n(), which delegates to a
 * single component manager created on first use. The same wrapper is returned from getContext and
 * is used to build the context for cloned layout inflaters.
 */
package me.thedaybefore.memowidget.firstscreen.fragments;

import injection.FirstscreenFragmentComponent;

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

public abstract class Hilt_FirstscreenFragment extends FirstscreenBaseFragment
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
    // Passes when this is the first attach or when the earlier wrapper resolves to the same
    // activity, so a retained fragment moved to another activity fails here.
    d.c(
      wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Created only once and then kept. A later attach reuses this wrapper, and the check in
      // onAttach(Activity) compares against it.
      contextWrapper = f_2.b(super.getContext(), this);
      hasInjectedContext = I4.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and no injected context there is nothing to wrap, so null is returned
    // instead of building a wrapper.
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
    return componentManager;
  }

  /** Creates the component manager. This method can be overridden to change the creation process. */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the call, so a reentrant inject() during injection returns at once.
      injected = true;
      ((FirstscreenFragmentComponent) n()).injectFirstscreenFragment((FirstscreenFragment) e_2.a(this));
    }
  }
}
