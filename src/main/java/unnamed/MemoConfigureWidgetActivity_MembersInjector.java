/*
 * Fills five fields of MemoConfigureWidgetActivity from five providers. injectMembers resolves
 * each provider and passes the value to its static setter, in a fixed order: room data, session,
 * storage, app config, notifications. Each setter assigns one field only, so the order decides
 * only which provider is asked first; if one throws, the fields after it stay unset. The static
 * setters can also be called on their own with values resolved elsewhere.
 */
package unnamed;

import com.alvefen.memowidget.MemoConfigureWidgetActivity;
import com.alvefen.memowidget.db.RoomDataManager;
import com.alvefen.memowidget.notification.MemoNotificationManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of MemoConfigureWidgetActivity (Dagger's generated members injector); the DI graph calls its
 * static inject methods.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MemoConfigureWidgetActivity_MembersInjector implements MembersInjector<MemoConfigureWidgetActivity> {
  private final Provider<RoomDataManager> roomDataManagerProvider;

  private final Provider<AuthService> sessionManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<MemoNotificationManager> memoNotificationManagerProvider;

  // The constructor and create() only store the providers; nothing is resolved until injectMembers
  // runs, so a provider that would fail is not noticed here.
  public MemoConfigureWidgetActivity_MembersInjector(Provider<RoomDataManager> roomDataManagerProvider,
      Provider<AuthService> sessionManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<MemoNotificationManager> memoNotificationManagerProvider) {
    this.roomDataManagerProvider = roomDataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.memoNotificationManagerProvider = memoNotificationManagerProvider;
  }

  public static MembersInjector<MemoConfigureWidgetActivity> create(Provider<RoomDataManager> roomDataManagerProvider,
      Provider<AuthService> sessionManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<MemoNotificationManager> memoNotificationManagerProvider) {
    return new MemoConfigureWidgetActivity_MembersInjector(roomDataManagerProvider, sessionManagerProvider, storageManagerProvider, appConfigProvider, memoNotificationManagerProvider);
  }

  @Override
  public void injectMembers(MemoConfigureWidgetActivity instance) {
    // Nothing here checks whether the activity was already injected; calling injectMembers twice
    // resolves every provider again and overwrites all five fields.
    injectRoomDataManager(instance, roomDataManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    // Last in line, so this field is set only if the four earlier providers all returned without
    // throwing.
    injectMemoNotificationManager(instance, memoNotificationManagerProvider.get());
  }

  @InjectedFieldSignature("com.alvefen.memowidget.MemoConfigureWidgetActivity.roomDataManager")
  public static void injectRoomDataManager(MemoConfigureWidgetActivity instance, RoomDataManager roomDataManager) {
    // Each setter writes straight to a field of the activity, so that field must be reachable from
    // this package; the @InjectedFieldSignature above names the same field by its full path.
    instance.roomDataManager = roomDataManager;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.MemoConfigureWidgetActivity.sessionManager")
  public static void injectSessionManager(MemoConfigureWidgetActivity instance, AuthService sessionManager) {
    // The setters are independent of one another: calling one leaves the other four fields as they
    // were.
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.MemoConfigureWidgetActivity.storageManager")
  public static void injectStorageManager(MemoConfigureWidgetActivity instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.MemoConfigureWidgetActivity.appConfig")
  public static void injectAppConfig(MemoConfigureWidgetActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.MemoConfigureWidgetActivity.memoNotificationManager")
  public static void injectMemoNotificationManager(MemoConfigureWidgetActivity instance, MemoNotificationManager memoNotificationManager) {
    instance.memoNotificationManager = memoNotificationManager;
  }
}
