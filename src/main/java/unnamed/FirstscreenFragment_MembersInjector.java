/*
 * Wraps a FirstscreenDataManager provider; injectMembers fetches one instance per call and hands
 * it to the static injectFirstscreenDataManager, which assigns
 * FirstscreenFragment.firstscreenDataManager, so the fragment's field stays unset until the
 * component injects it.
 */
package unnamed;

import com.alvefen.memowidget.firstscreen.fragments.FirstscreenFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of FirstscreenFragment (Dagger's generated members injector); the DI graph calls its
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
public final class FirstscreenFragment_MembersInjector implements MembersInjector<FirstscreenFragment> {
  // get() is called once per injected fragment; whether fragments get a new or a shared manager
  // depends on how the graph binds FirstscreenDataManager.
  private final Provider<FirstscreenDataManager> firstscreenDataManagerProvider;

  public FirstscreenFragment_MembersInjector(Provider<FirstscreenDataManager> firstscreenDataManagerProvider) {
    this.firstscreenDataManagerProvider = firstscreenDataManagerProvider;
  }

  public static MembersInjector<FirstscreenFragment> create(Provider<FirstscreenDataManager> firstscreenDataManagerProvider) {
    return new FirstscreenFragment_MembersInjector(firstscreenDataManagerProvider);
  }

  @Override
  public void injectMembers(FirstscreenFragment instance) {
    injectFirstscreenDataManager(instance, firstscreenDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.alvefen.memowidget.firstscreen.fragments.FirstscreenFragment.firstscreenDataManager")
  public static void injectFirstscreenDataManager(FirstscreenFragment instance, FirstscreenDataManager firstscreenDataManager) {
    // Direct write, so the field must remain visible here and keep the name given in the signature
    // annotation.
    instance.firstscreenDataManager = firstscreenDataManager;
  }
}
