/*
 * Dagger factory that builds a RoomDataManager from a Context taken from the injected provider.
 * Every get call constructs a new manager, so whether the app shares one depends on the scoping of
 * the component using this factory.
 */
package com.alvefen.memowidget.db;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class RoomDataManager_Factory implements Provider<RoomDataManager> {
  private final Provider<Context> contextProvider;

  private RoomDataManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomDataManager get() {
    return newInstance(contextProvider.get());
  }

  public static RoomDataManager_Factory create(Provider<Context> contextProvider) {
    return new RoomDataManager_Factory(contextProvider);
  }

  // Static so that callers already holding a Context can build the manager without a provider.
  public static RoomDataManager newInstance(Context context) {
    return new RoomDataManager(context);
  }
}
