/*
 * Supplies a RemoteConfigHelper by handing a Context from the injected provider to
 * DatabaseModule.provideRemoteConfigHelper. Unlike the context-free module factories, it keeps the
 * context provider as state, so create returns a new factory each time instead of a shared one.
 */
package com.alvefen.memowidget.db;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import unnamed.RemoteConfigHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DatabaseModule_ProvideRemoteConfigHelperFactory implements Provider<RemoteConfigHelper> {
  private final Provider<Context> contextProvider;

  private DatabaseModule_ProvideRemoteConfigHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigHelper get() {
    // A Context is fetched from the provider on every get. A null module result raises
    // NullPointerException through checkNotNullFromProvides.
    return provideRemoteConfigHelper(contextProvider.get());
  }

  public static DatabaseModule_ProvideRemoteConfigHelperFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideRemoteConfigHelperFactory(contextProvider);
  }

  public static RemoteConfigHelper provideRemoteConfigHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRemoteConfigHelper(context));
  }
}
