package com.alvefen.memowidget.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.alvefen.memowidget.core.activities.DatabindingBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ActivityInjector;
import unnamed.GeneratedComponentManager;
import unnamed.HiltViewModelFactoryHelper;
import unnamed.UnsafeCasts;

public abstract class Hilt_CommonFragmentActivity extends DatabindingBaseActivity
    implements GeneratedComponentManager {
  private final Object lock;
  private volatile ActivityComponentManager componentManager;
  private boolean injected;

  /**
   * The listener is registered in the constructor, so inject() runs once a context is available,
   * before onCreate().
   */
  Hilt_CommonFragmentActivity() {
    super();
    lock = new Object();
    injected = false;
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
    componentManager().c();
  }

  /**
   * Double-checked locking: componentManager is volatile, so other threads see the fully built
   * instance. At most one instance is ever created.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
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
    return (HiltViewModelFactoryHelper.createFactory(
        this, super.getDefaultViewModelProviderFactory()));
  }

  /**
   * The injected flag makes injection happen at most once per instance, even if the listener fires
   * again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ActivityInjector) generatedComponent())
          .injectCommonFragmentActivity((CommonFragmentActivity) UnsafeCasts.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    initSavedStateHandleHolders();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    componentManager().a();
  }
}
