/*
 * Sets four fields of SettingFragment from four providers. The constructor and create keep them.
 * Each injectMembers call asks every provider for one instance and passes it to its static setter,
 * in the fixed order session, Firestore, app config, notifications. Each setter assigns the one
 * field its InjectedFieldSignature names, so setter and field names can differ:
 * injectSessionManager writes loginUtil and injectAppConfig writes firstScreenManager.
 */
package unnamed;

import com.alvefen.memowidget.fragments.SettingFragment;
import com.alvefen.memowidget.notification.MemoNotificationManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of SettingFragment (Dagger's generated members injector); the DI graph calls its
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
public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<AuthService> loginUtilProvider;

  private final Provider<FirestoreManager> firestoreManagerProvider;

  // Named firstScreenManagerProvider after the fragment field it fills; its declared type,
  // AppConfig, is what it actually supplies.
  private final Provider<AppConfig> firstScreenManagerProvider;

  private final Provider<MemoNotificationManager> memoNotificationManagerProvider;

  public SettingFragment_MembersInjector(Provider<AuthService> loginUtilProvider,
      Provider<FirestoreManager> firestoreManagerProvider,
      Provider<AppConfig> firstScreenManagerProvider,
      Provider<MemoNotificationManager> memoNotificationManagerProvider) {
    this.loginUtilProvider = loginUtilProvider;
    this.firestoreManagerProvider = firestoreManagerProvider;
    this.firstScreenManagerProvider = firstScreenManagerProvider;
    this.memoNotificationManagerProvider = memoNotificationManagerProvider;
  }

  public static MembersInjector<SettingFragment> create(Provider<AuthService> loginUtilProvider,
      Provider<FirestoreManager> firestoreManagerProvider,
      Provider<AppConfig> firstScreenManagerProvider,
      Provider<MemoNotificationManager> memoNotificationManagerProvider) {
    return new SettingFragment_MembersInjector(loginUtilProvider, firestoreManagerProvider, firstScreenManagerProvider, memoNotificationManagerProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    // The four get calls run one after another with no catch, so a provider that throws stops
    // injection there and leaves the later fields unset.
    injectSessionManager(instance, loginUtilProvider.get());
    injectFirestoreManager(instance, firestoreManagerProvider.get());
    injectAppConfig(instance, firstScreenManagerProvider.get());
    injectNotificationManager(instance, memoNotificationManagerProvider.get());
  }

  @InjectedFieldSignature("com.alvefen.memowidget.fragments.SettingFragment.loginUtil")
  public static void injectSessionManager(SettingFragment instance, AuthService loginUtil) {
    instance.loginUtil = loginUtil;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.fragments.SettingFragment.firestoreManager")
  public static void injectFirestoreManager(SettingFragment instance, FirestoreManager firestoreManager) {
    instance.firestoreManager = firestoreManager;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.fragments.SettingFragment.firstScreenManager")
  public static void injectAppConfig(SettingFragment instance, AppConfig firstScreenManager) {
    // The field is assigned from another package, so it must stay public in SettingFragment or
    // this line no longer compiles.
    instance.firstScreenManager = firstScreenManager;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.fragments.SettingFragment.memoNotificationManager")
  public static void injectNotificationManager(SettingFragment instance, MemoNotificationManager memoNotificationManager) {
    // Same pattern as the other setters: one field, one assignment, nothing checked for null.
    instance.memoNotificationManager = memoNotificationManager;
  }
}
