/*
 * Supplies a StorageHelper from DatabaseModule.provideCloudStorageManager, passed through
 * ProvisionChecks.checkNotNull before it is returned. The factory holds no state, so create hands
 * out one shared instance, and each get call asks the module again.
 */
package com.alvefen.memowidget.db;

import unnamed.ProvisionChecks;
import unnamed.Provider;
import unnamed.StorageHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DatabaseModule_ProvideCloudStorageManagerFactory implements Provider<StorageHelper> {
  @Override
  public StorageHelper get() {
    return provideCloudStorageManager();
  }

  public static DatabaseModule_ProvideCloudStorageManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StorageHelper provideCloudStorageManager() {
    return ProvisionChecks.checkNotNull(DatabaseModule.INSTANCE.provideCloudStorageManager());
  }

  // The JVM initializes this holder class once, on the first create call, which creates the shared
  // factory lazily.
  private static final class InstanceHolder {
    static final DatabaseModule_ProvideCloudStorageManagerFactory INSTANCE = new DatabaseModule_ProvideCloudStorageManagerFactory();
  }
}
