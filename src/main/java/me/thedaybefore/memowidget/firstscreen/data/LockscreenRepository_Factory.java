/*
 * Builds LockscreenRepository instances that take no arguments. create() returns one shared
 * factory held in a holder class that is loaded lazily, while get() and newInstance() return a new
 * repository on every call.
 */
package me.thedaybefore.memowidget.firstscreen.data;

import Q4.d;

public final class LockscreenRepository_Factory implements d {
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

  private static final class InstanceHolder {
    static final LockscreenRepository_Factory INSTANCE = new LockscreenRepository_Factory();
  }
}
