/*
 * Fills SearchKeywordFragment's remoteConfigHelper field from a provider. The constructor or
 * create keeps the provider. Each injectMembers call asks it for one RemoteConfigHelper and hands
 * that to the static setter, which assigns the field directly.
 */
package unnamed;

import com.alvefen.memowidget.core.background.SearchKeywordFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of SearchKeywordFragment (Dagger's generated members injector); the DI graph calls its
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
public final class SearchKeywordFragment_MembersInjector implements MembersInjector<SearchKeywordFragment> {
  // Kept unread until injectMembers, so the helper is obtained when a fragment is injected rather
  // than when this injector is built.
  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  public SearchKeywordFragment_MembersInjector(Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  public static MembersInjector<SearchKeywordFragment> create(Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    return new SearchKeywordFragment_MembersInjector(remoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(SearchKeywordFragment instance) {
    injectRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
  }

  // The static setter also lets other DI code assign a RemoteConfigHelper it already holds, with
  // no provider involved.
  @InjectedFieldSignature("com.alvefen.memowidget.core.background.SearchKeywordFragment.remoteConfigHelper")
  public static void injectRemoteConfigHelper(SearchKeywordFragment instance, RemoteConfigHelper remoteConfigHelper) {
    instance.remoteConfigHelper = remoteConfigHelper;
  }
}
