/*
 * Holds one HomeWatcher provider, and on each injectMembers call it asks that provider for an
 * instance and writes it into FirstActivity.mHomeWatcher through the static injectHomeWatcher,
 * which the component may also call directly.
 */
package unnamed;

import com.alvefen.memowidget.firstscreen.activities.FirstActivity;
import com.alvefen.memowidget.firstscreen.helper.HomeWatcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of FirstActivity (Dagger's generated members injector); the DI graph calls its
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
public final class FirstActivity_MembersInjector implements MembersInjector<FirstActivity> {
  // Queried anew on each injection, so whether activities share one HomeWatcher depends on how the
  // graph binds it.
  private final Provider<HomeWatcher> mHomeWatcherProvider;

  public FirstActivity_MembersInjector(Provider<HomeWatcher> mHomeWatcherProvider) {
    this.mHomeWatcherProvider = mHomeWatcherProvider;
  }

  public static MembersInjector<FirstActivity> create(Provider<HomeWatcher> mHomeWatcherProvider) {
    return new FirstActivity_MembersInjector(mHomeWatcherProvider);
  }

  @Override
  public void injectMembers(FirstActivity instance) {
    injectHomeWatcher(instance, mHomeWatcherProvider.get());
  }

  @InjectedFieldSignature("com.alvefen.memowidget.firstscreen.activities.FirstActivity.mHomeWatcher")
  public static void injectHomeWatcher(FirstActivity instance, HomeWatcher mHomeWatcher) {
    // Writes the field directly, so mHomeWatcher must stay reachable from this package, and
    // renaming it also needs the signature string above changed.
    instance.mHomeWatcher = mHomeWatcher;
  }
}
