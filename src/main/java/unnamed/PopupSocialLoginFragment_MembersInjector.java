/*
 * Fills PopupSocialLoginFragment's loginUtil field with an AuthService. injectMembers takes a
 * value from the provider each time it runs and passes it to the static injectSessionManager,
 * which does the write; the static method can also be called directly with an AuthService already
 * in hand.
 */
package unnamed;

import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of PopupSocialLoginFragment (Dagger's generated members injector); the DI graph calls its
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
public final class PopupSocialLoginFragment_MembersInjector implements MembersInjector<PopupSocialLoginFragment> {
  private final Provider<AuthService> loginUtilProvider;

  public PopupSocialLoginFragment_MembersInjector(Provider<AuthService> loginUtilProvider) {
    this.loginUtilProvider = loginUtilProvider;
  }

  public static MembersInjector<PopupSocialLoginFragment> create(Provider<AuthService> loginUtilProvider) {
    return new PopupSocialLoginFragment_MembersInjector(loginUtilProvider);
  }

  @Override
  public void injectMembers(PopupSocialLoginFragment instance) {
    injectSessionManager(instance, loginUtilProvider.get());
  }

  @InjectedFieldSignature("com.alvefen.memowidget.ui.login.PopupSocialLoginFragment.loginUtil")
  public static void injectSessionManager(PopupSocialLoginFragment instance, AuthService loginUtil) {
    // The field is written directly from another package, so it cannot be private; it stays unset
    // until injection runs on the fragment.
    instance.loginUtil = loginUtil;
  }
}
