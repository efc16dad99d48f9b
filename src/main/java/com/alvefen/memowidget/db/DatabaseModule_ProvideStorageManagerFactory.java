/*
 * Supplies a StorageManager from DatabaseModule.provideStorageManager. The factory is stateless,
 * so create returns one lazily created shared instance, and each get asks the module again.
 */
package com.alvefen.memowidget.db;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import unnamed.StorageManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DatabaseModule_ProvideStorageManagerFactory implements Provider<StorageManager> {
  @Override
  public StorageManager get() {
    return provideStorageManager();
  }

  public static DatabaseModule_ProvideStorageManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StorageManager provideStorageManager() {
    // Throws a NullPointerException if the module returns null, so callers of get never receive
    // null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideStorageManager());
  }

  private static final class InstanceHolder {
    static final DatabaseModule_ProvideStorageManagerFactory INSTANCE = new DatabaseModule_ProvideStorageManagerFactory();
  }
}
