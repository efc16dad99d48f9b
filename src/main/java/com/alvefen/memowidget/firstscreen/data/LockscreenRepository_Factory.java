/*
 * Dagger factory that creates a new LockscreenRepository on every get call. It needs no
 * dependencies, and one shared factory instance serves all callers.
 */
package com.alvefen.memowidget.firstscreen.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LockscreenRepository_Factory implements Factory<LockscreenRepository> {
  @Override
  public LockscreenRepository get() {
    return newInstance();
  }

  public static LockscreenRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LockscreenRepository newInstance() {
    return new LockscreenRepository();
  }

  /**
   * Holder idiom: the JVM builds the single factory instance only when create first touches this
   * class.
   */
  private static final class InstanceHolder {
    static final LockscreenRepository_Factory INSTANCE = new LockscreenRepository_Factory();
  }
}
