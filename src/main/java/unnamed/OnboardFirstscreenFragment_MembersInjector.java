/*
 * Fills OnboardFirstscreenFragment's memoNotificationManager field from a Provider. An instance
 * made through create() runs injectMembers on a fragment, which takes a manager from the provider
 * on each call and hands it to the static injectNotificationManager; other generated code can call
 * that static method directly with a manager it already holds.
 */
package unnamed;

import com.alvefen.memowidget.fragments.OnboardFirstscreenFragment;
import com.alvefen.memowidget.notification.MemoNotificationManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of OnboardFirstscreenFragment (Dagger's generated members injector); the DI graph calls its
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
public final class OnboardFirstscreenFragment_MembersInjector implements MembersInjector<OnboardFirstscreenFragment> {
  // Asked again on every injectMembers call; whether it gives back the same manager each time
  // depends on how the graph scopes it.
  private final Provider<MemoNotificationManager> memoNotificationManagerProvider;

  public OnboardFirstscreenFragment_MembersInjector(Provider<MemoNotificationManager> memoNotificationManagerProvider) {
    this.memoNotificationManagerProvider = memoNotificationManagerProvider;
  }

  public static MembersInjector<OnboardFirstscreenFragment> create(Provider<MemoNotificationManager> memoNotificationManagerProvider) {
    return new OnboardFirstscreenFragment_MembersInjector(memoNotificationManagerProvider);
  }

  @Override
  public void injectMembers(OnboardFirstscreenFragment instance) {
    injectNotificationManager(instance, memoNotificationManagerProvider.get());
  }

  @InjectedFieldSignature("com.alvefen.memowidget.fragments.OnboardFirstscreenFragment.memoNotificationManager")
  public static void injectNotificationManager(OnboardFirstscreenFragment instance, MemoNotificationManager memoNotificationManager) {
    // The field is assigned directly, so it cannot be private in the fragment, and it stays unset
    // until injection runs after the fragment is constructed.
    instance.memoNotificationManager = memoNotificationManager;
  }
}
