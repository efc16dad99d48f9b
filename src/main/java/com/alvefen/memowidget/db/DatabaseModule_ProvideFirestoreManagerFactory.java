/*
 * Supplies a FirestoreManager from DatabaseModule.provideFirestoreManager. The factory is
 * stateless, so create returns one shared instance from InstanceHolder, and each get call asks the
 * module again.
 */
package com.alvefen.memowidget.db;

import unnamed.FirestoreManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DatabaseModule_ProvideFirestoreManagerFactory implements Provider<FirestoreManager> {
  @Override
  public FirestoreManager get() {
    return provideFirestoreManager();
  }

  public static DatabaseModule_ProvideFirestoreManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirestoreManager provideFirestoreManager() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFirestoreManager());
  }

  private static final class InstanceHolder {
    static final DatabaseModule_ProvideFirestoreManagerFactory INSTANCE = new DatabaseModule_ProvideFirestoreManagerFactory();
  }
}
