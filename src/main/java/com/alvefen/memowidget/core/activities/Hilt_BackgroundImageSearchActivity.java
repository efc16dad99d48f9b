/*
 * Hilt base for BackgroundImageSearchActivity. It injects the activity's dependencies as soon as a
 * context is available, before onCreate runs. The injection uses the activity-scoped component
 * from a lazily created ActivityComponentManager. onCreate then binds the saved-state handle
 * holder when the application is a Hilt component holder, and onDestroy clears it. The ViewModel
 * factory is wrapped so Hilt ViewModels come through the default provider.
 */
package com.alvefen.memowidget.core.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @AndroidEntryPoint annotated class.
 */
public abstract class Hilt_BackgroundImageSearchActivity extends BaseActivity implements
    GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked creation in obtainComponentManager hands a fully built manager
   * to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public ActivityComponentManager componentManager() {
    return obtainComponentManager();
  }

  Hilt_BackgroundImageSearchActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Register an OnContextAvailableListener to make sure the component is initialized before
    // onCreate()
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolders() {
    // Skipped when the application isn't a component holder, leaving savedStateHandleHolder null;
    // the null check in onDestroy covers that case.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = obtainComponentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid, so a valid holder keeps what
      // it already has.
      if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Get the component manager that provides the Activity-scope component.
   */
  public final ActivityComponentManager obtainComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    return obtainComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the activity's own default factory to Hilt as the delegate for ViewModels Hilt doesn't
    // supply.
    return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag keeps injection to a single run even if the context callback fires again or a
    // subclass calls inject more than once.
    if (!injected) {
      injected = true;
      ((BackgroundImageSearchActivity_GeneratedInjector) generatedComponent()).injectBackgroundImageSearchActivity(UnsafeCasts.<BackgroundImageSearchActivity>unsafeCast(this));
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
    if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
  }
}
