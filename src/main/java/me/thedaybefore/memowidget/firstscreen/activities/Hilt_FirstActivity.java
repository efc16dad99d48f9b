/*
 * Base activity that injects FirstActivity's dependencies from a component manager that is built
 * lazily. The constructor registers a context listener, so inject() runs as soon as a context
 * exists, which is earlier than onCreate. inject() and n() both go through the single manager that
 * getComponentManager creates on first use. onCreate and onDestroy take an optional lifecycle
 * helper from that manager and release it again.
 */
package me.thedaybefore.memowidget.firstscreen.activities;

import M4.a_2;
import M4.g_2;

import P4.b_2;
import P4.e_2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import me.thedaybefore.memowidget.core.activities.DatabindingBaseActivity;

public abstract class Hilt_FirstActivity extends DatabindingBaseActivity
    implements P4.c {
  private g_2 lifecycleHelper;

  /**
   * volatile lets the double-checked lock in getComponentManager hand a fully built manager to
   * other threads.
   */
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject() so that repeated context callbacks inject only once.
   */
  private boolean injected = false;

  Hilt_FirstActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initComponentExtras() {
    Application app = getApplication();
    // When the application is not a b_2, lifecycleHelper stays null and onDestroy skips its call.
    if (app instanceof b_2) {
      lifecycleHelper = getComponentManager().b();
      if (lifecycleHelper.b()) {
        lifecycleHelper.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final a_2 getComponentManager() {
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
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FirstActivityComponent) n()).injectFirstActivity((FirstActivity) e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory rather than replacing it, and passes this activity along with
    // it.
    return L4.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object n() {
    return getComponentManager().n();
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentExtras();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (lifecycleHelper != null) {
      lifecycleHelper.a();
    }
  }
}
