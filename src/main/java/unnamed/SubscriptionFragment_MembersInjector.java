/*
 * Hands SubscriptionFragment a RemoteConfigHelper and a MemoWidgetPrefs. create wraps the two
 * providers. injectMembers asks each provider for an instance and writes them to the fragment's
 * remoteConfigHelper and prefHelper fields, in that order, through the two static setters. Those
 * setters can also be called directly with ready instances, without providers.
 */
package unnamed;

import com.alvefen.memowidget.fragments.SubscriptionFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of SubscriptionFragment (Dagger's generated members injector); the DI graph calls its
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
public final class SubscriptionFragment_MembersInjector implements MembersInjector<SubscriptionFragment> {
  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<MemoWidgetPrefs> prefHelperProvider;

  public SubscriptionFragment_MembersInjector(Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<MemoWidgetPrefs> prefHelperProvider) {
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<SubscriptionFragment> create(Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<MemoWidgetPrefs> prefHelperProvider) {
    return new SubscriptionFragment_MembersInjector(remoteConfigHelperProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(SubscriptionFragment instance) {
    // Each provider is asked once per injectMembers call and nothing is cached here. Whether a
    // second fragment gets the same instances depends on how the providers are bound.
    injectRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
    injectPreferenceHelper(instance, prefHelperProvider.get());
  }

  @InjectedFieldSignature("com.alvefen.memowidget.fragments.SubscriptionFragment.remoteConfigHelper")
  public static void injectRemoteConfigHelper(SubscriptionFragment instance, RemoteConfigHelper remoteConfigHelper) {
    // The field must be public, because this class sits in a different package from the fragment.
    instance.remoteConfigHelper = remoteConfigHelper;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.fragments.SubscriptionFragment.prefHelper")
  public static void injectPreferenceHelper(SubscriptionFragment instance, MemoWidgetPrefs prefHelper) {
    // Like remoteConfigHelper, this is a plain field write, so the value is in place only once
    // injectMembers or this setter has run.
    instance.prefHelper = prefHelper;
  }
}
