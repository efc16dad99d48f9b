package com.alvefen.memowidget.data;

import android.content.Context;

import com.alvefen.memowidget.db.RoomDataManager;
import com.alvefen.memowidget.notification.MemoNotificationManager;

import unnamed.r34;

/**
 * Builds AccountWithdrawalLocalDataCleaner from three providers, one per constructor argument.
 */
public final class AccountWithdrawalLocalDataCleaner_Factory implements r34<AccountWithdrawalLocalDataCleaner> {
  private final r34<Context> contextProvider;

  private final r34<RoomDataManager> roomDataManagerProvider;

  private final r34<MemoNotificationManager> memoNotificationManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private AccountWithdrawalLocalDataCleaner_Factory(r34<Context> contextProvider,
      r34<RoomDataManager> roomDataManagerProvider,
      r34<MemoNotificationManager> memoNotificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.roomDataManagerProvider = roomDataManagerProvider;
    this.memoNotificationManagerProvider = memoNotificationManagerProvider;
  }

  /**
   * Each call asks all three providers again and builds a new cleaner; nothing is cached here.
   */
  @Override
  public AccountWithdrawalLocalDataCleaner get() {
    return newInstance(contextProvider.get(), roomDataManagerProvider.get(), memoNotificationManagerProvider.get());
  }

  public static AccountWithdrawalLocalDataCleaner_Factory create(
      r34<Context> contextProvider, r34<RoomDataManager> roomDataManagerProvider,
      r34<MemoNotificationManager> memoNotificationManagerProvider) {
    return new AccountWithdrawalLocalDataCleaner_Factory(contextProvider, roomDataManagerProvider, memoNotificationManagerProvider);
  }

  /**
   * Builds a cleaner directly from ready values, bypassing the providers.
   */
  public static AccountWithdrawalLocalDataCleaner newInstance(Context context,
      RoomDataManager roomDataManager, MemoNotificationManager memoNotificationManager) {
    return new AccountWithdrawalLocalDataCleaner(context, roomDataManager, memoNotificationManager);
  }
}
