/*
 * Sets SettingSyncFragment's loginUtil and firestoreManager fields. The providers given to create
 * or the constructor are kept. Each injectMembers call takes one AuthService and one
 * FirestoreManager and passes each to its static setter, the session first. The setters also let
 * other DI code assign an instance it already holds. injectSessionManager writes the field named
 * loginUtil, as its InjectedFieldSignature records.
 */
package unnamed;

import com.alvefen.memowidget.fragments.SettingSyncFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of SettingSyncFragment (Dagger's generated members injector); the DI graph calls its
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
public final class SettingSyncFragment_MembersInjector implements MembersInjector<SettingSyncFragment> {
  private final Provider<AuthService> loginUtilProvider;

  private final Provider<FirestoreManager> firestoreManagerProvider;

  public SettingSyncFragment_MembersInjector(Provider<AuthService> loginUtilProvider,
      Provider<FirestoreManager> firestoreManagerProvider) {
    this.loginUtilProvider = loginUtilProvider;
    this.firestoreManagerProvider = firestoreManagerProvider;
  }

  public static MembersInjector<SettingSyncFragment> create(Provider<AuthService> loginUtilProvider,
      Provider<FirestoreManager> firestoreManagerProvider) {
    return new SettingSyncFragment_MembersInjector(loginUtilProvider, firestoreManagerProvider);
  }

  @Override
  public void injectMembers(SettingSyncFragment instance) {
    // Both providers are read here in sequence, so a failing AuthService provider leaves
    // firestoreManager unset as well.
    injectSessionManager(instance, loginUtilProvider.get());
    injectFirestoreManager(instance, firestoreManagerProvider.get());
  }

  @InjectedFieldSignature("com.alvefen.memowidget.fragments.SettingSyncFragment.loginUtil")
  public static void injectSessionManager(SettingSyncFragment instance, AuthService loginUtil) {
    instance.loginUtil = loginUtil;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.fragments.SettingSyncFragment.firestoreManager")
  public static void injectFirestoreManager(SettingSyncFragment instance, FirestoreManager firestoreManager) {
    // Assigned across packages, so the field must remain public in SettingSyncFragment.
    instance.firestoreManager = firestoreManager;
  }
}
