/*
 * Adds Hilt dependency injection to CommonFragmentActivity. One ActivityComponentManager per
 * activity is created lazily and shared by injection, the ViewModel factory and the saved-state
 * handle holder. Injection runs once, from a context-available listener registered in the
 * constructor. Holder extras are filled after onCreate, and the holder is cleared after onDestroy.
 */
package com.alvefen.memowidget.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.alvefen.memowidget.core.activities.DatabindingBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityInjector;

public abstract class Hilt_CommonFragmentActivity extends DatabindingBaseActivity
    implements GeneratedComponentManagerHolder {
  private final Object lock;
  /**
   * Volatile so that a manager published under the lock is seen fully built by threads reading it
   * outside the lock.
   */
  private volatile ActivityComponentManager componentManager;
  /**
   * Guards inject so the component's injection into this activity happens at most once, even if
   * the context callback fires again.
   */
  private boolean injected;

  Hilt_CommonFragmentActivity() {
    super();
    lock = new Object();
    injected = false;
    // Registering in the constructor puts the listener in place before the activity gets its
    // context, so injection runs as part of creation.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
          /* listener= */ new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
              inject();
            }
          });
  }

  private void initSavedStateHandleHolders() {
    // Extras are supplied only while the holder reports invalid; a holder that is already valid is
    // left untouched.
    if (componentManager().getSavedStateHandleHolder().isInvalid()) {
      componentManager().getSavedStateHandleHolder().setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the outer null check skips synchronization once the manager
      // exists, and the inner check stops two threads from both creating one.
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can supply ViewModels it knows about, while other
    // ViewModels still go through the original factory.
    return (DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory()));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ActivityInjector) generatedComponent())
          .injectCommonFragmentActivity((CommonFragmentActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the activity's default creation extras are available to hand
    // to the holder.
    initSavedStateHandleHolders();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Calling componentManager() here creates a manager if none was built yet, so the holder can
    // always be cleared.
    componentManager().getSavedStateHandleHolder().clear();
  }
}
