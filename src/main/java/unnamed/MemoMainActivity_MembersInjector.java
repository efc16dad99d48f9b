/*
 * Fills five fields of a MemoMainActivity from Dagger providers. The constructor or create only
 * stores the providers. injectMembers later takes one value from each provider and passes it to a
 * static setter that assigns a single field. The static setters can also be called directly with a
 * value obtained elsewhere. Each InjectedFieldSignature names the field its setter writes, and
 * that field name often differs from the setter name.
 */
package unnamed;

import com.alvefen.memowidget.MemoMainActivity;
import com.alvefen.memowidget.notification.MemoNotificationManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of MemoMainActivity (Dagger's generated members injector); the DI graph calls its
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
public final class MemoMainActivity_MembersInjector implements MembersInjector<MemoMainActivity> {
  // None of the five providers is queried when the injector is built, so no dependency is created
  // until injectMembers runs.
  private final Provider<AppStartSkipStore> prefManagerProvider;

  private final Provider<AuthService> loginUtilProvider;

  private final Provider<StorageManager> settingsStoreProvider;

  private final Provider<RemoteConfigHelper> pushSettingsProvider;

  private final Provider<MemoNotificationManager> memoNotificationManagerProvider;

  public MemoMainActivity_MembersInjector(Provider<AppStartSkipStore> prefManagerProvider,
      Provider<AuthService> loginUtilProvider,
      Provider<StorageManager> settingsStoreProvider,
      Provider<RemoteConfigHelper> pushSettingsProvider,
      Provider<MemoNotificationManager> memoNotificationManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.loginUtilProvider = loginUtilProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.pushSettingsProvider = pushSettingsProvider;
    this.memoNotificationManagerProvider = memoNotificationManagerProvider;
  }

  // Builds a new injector around the given providers on every call; nothing is cached here.
  public static MembersInjector<MemoMainActivity> create(Provider<AppStartSkipStore> prefManagerProvider,
      Provider<AuthService> loginUtilProvider,
      Provider<StorageManager> settingsStoreProvider,
      Provider<RemoteConfigHelper> pushSettingsProvider,
      Provider<MemoNotificationManager> memoNotificationManagerProvider) {
    return new MemoMainActivity_MembersInjector(prefManagerProvider, loginUtilProvider, settingsStoreProvider, pushSettingsProvider, memoNotificationManagerProvider);
  }

  // Calls get once on each provider per call, in field order. Injecting the same activity twice
  // asks every provider again, and the provider decides whether that returns the same object.
  @Override
  public void injectMembers(MemoMainActivity instance) {
    injectAppStartSkipStore(instance, prefManagerProvider.get());
    injectSessionManager(instance, loginUtilProvider.get());
    injectStorageManager(instance, settingsStoreProvider.get());
    injectRemoteConfigHelper(instance, pushSettingsProvider.get());
    injectMemoNotificationManager(instance, memoNotificationManagerProvider.get());
  }

  // Writes the prefManager field, as the annotation records, not a field named after this method.
  @InjectedFieldSignature("com.alvefen.memowidget.MemoMainActivity.prefManager")
  public static void injectAppStartSkipStore(MemoMainActivity instance, AppStartSkipStore prefManager) {
    instance.prefManager = prefManager;
  }

  // Writes loginUtil, although the method name refers to a session manager.
  @InjectedFieldSignature("com.alvefen.memowidget.MemoMainActivity.loginUtil")
  public static void injectSessionManager(MemoMainActivity instance, AuthService loginUtil) {
    instance.loginUtil = loginUtil;
  }

  // Writes settingsStore.
  @InjectedFieldSignature("com.alvefen.memowidget.MemoMainActivity.settingsStore")
  public static void injectStorageManager(MemoMainActivity instance, StorageManager settingsStore) {
    instance.settingsStore = settingsStore;
  }

  // Writes pushSettings.
  @InjectedFieldSignature("com.alvefen.memowidget.MemoMainActivity.pushSettings")
  public static void injectRemoteConfigHelper(MemoMainActivity instance, RemoteConfigHelper pushSettings) {
    instance.pushSettings = pushSettings;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.MemoMainActivity.memoNotificationManager")
  public static void injectMemoNotificationManager(MemoMainActivity instance, MemoNotificationManager memoNotificationManager) {
    instance.memoNotificationManager = memoNotificationManager;
  }
}
