/*
 * Hands SocialLoginFragment its AuthService. create wraps one provider, and injectMembers asks it
 * for an instance and writes it to the fragment's sessionManager field through
 * injectSessionManager. That static setter can also be called directly with a ready AuthService,
 * without a provider.
 */
package unnamed;

import com.alvefen.memowidget.ui.login.SocialLoginFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of SocialLoginFragment (Dagger's generated members injector); the DI graph calls its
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
public final class SocialLoginFragment_MembersInjector implements MembersInjector<SocialLoginFragment> {
  private final Provider<AuthService> sessionManagerProvider;

  public SocialLoginFragment_MembersInjector(Provider<AuthService> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<SocialLoginFragment> create(Provider<AuthService> sessionManagerProvider) {
    return new SocialLoginFragment_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(SocialLoginFragment instance) {
    // The provider is asked once per injectMembers call and nothing is cached here, so whether two
    // fragments share one AuthService depends on how the provider is bound.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  @InjectedFieldSignature("com.alvefen.memowidget.ui.login.SocialLoginFragment.sessionManager")
  public static void injectSessionManager(SocialLoginFragment instance, AuthService sessionManager) {
    // The field must be public, because this class sits in a different package from the fragment.
    instance.sessionManager = sessionManager;
  }
}
