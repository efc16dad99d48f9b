/*
 * Builds AccountWithdrawalLocalDataCleaner instances for dependency injection from providers of a
 * Context, a Room data manager and a memo notification manager. The constructor is private, so
 * callers obtain the factory through create. Each get call pulls a value from every provider and
 * passes them to newInstance, and nothing is cached here, so sharing depends only on what the
 * providers return. newInstance can also be called directly when the three dependencies are
 * already at hand.
 */
package com.alvefen.memowidget.data;

import android.content.Context;

import com.alvefen.memowidget.db.RoomDataManager;
import com.alvefen.memowidget.notification.MemoNotificationManager;

import javax.inject.Provider;

public final class AccountWithdrawalLocalDataCleaner_Factory implements Provider<AccountWithdrawalLocalDataCleaner> {
  private final Provider<Context> contextProvider;

  private final Provider<RoomDataManager> roomDataManagerProvider;

  private final Provider<MemoNotificationManager> memoNotificationManagerProvider;

  private AccountWithdrawalLocalDataCleaner_Factory(Provider<Context> contextProvider,
      Provider<RoomDataManager> roomDataManagerProvider,
      Provider<MemoNotificationManager> memoNotificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.roomDataManagerProvider = roomDataManagerProvider;
    this.memoNotificationManagerProvider = memoNotificationManagerProvider;
  }

  @Override
  public AccountWithdrawalLocalDataCleaner get() {
    // The argument order has to match the cleaner's constructor: context, Room data manager, then
    // notification manager.
    return newInstance(contextProvider.get(), roomDataManagerProvider.get(), memoNotificationManagerProvider.get());
  }

  public static AccountWithdrawalLocalDataCleaner_Factory create(
      Provider<Context> contextProvider, Provider<RoomDataManager> roomDataManagerProvider,
      Provider<MemoNotificationManager> memoNotificationManagerProvider) {
    return new AccountWithdrawalLocalDataCleaner_Factory(contextProvider, roomDataManagerProvider, memoNotificationManagerProvider);
  }

  public static AccountWithdrawalLocalDataCleaner newInstance(Context context,
      RoomDataManager roomDataManager, MemoNotificationManager memoNotificationManager) {
    return new AccountWithdrawalLocalDataCleaner(context, roomDataManager, memoNotificationManager);
  }
}
