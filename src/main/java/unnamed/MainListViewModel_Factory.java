/*
 * Holds one provider per dependency of MainListViewModel and turns them into a new view model on
 * each get() call. get() first resolves five providers for the constructor through newInstance. It
 * then resolves the sixth and sets the roomDataManager field through the members injector's static
 * setter, so the field is filled before the instance is handed out. The constructor and create()
 * only store providers; nothing is resolved until get() runs.
 */
package unnamed;

import android.content.Context;
import com.alvefen.memowidget.data.MemoRepository;
import com.alvefen.memowidget.db.RoomDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds MainListViewModel (Dagger's generated factory): the constructor arguments first, then the injected
 * RoomDataManager field.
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
public final class MainListViewModel_Factory implements Factory<MainListViewModel> {
  private final Provider<MemoRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthService> sessionProvider;

  private final Provider<FirestoreManager> cloudStoreProvider;

  private final Provider<RevenueCatManager> billingManagerProvider;

  // Not a constructor argument: its value is read only after construction and goes into the
  // roomDataManager field.
  private final Provider<RoomDataManager> roomDataManagerProvider;

  public MainListViewModel_Factory(Provider<MemoRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<AuthService> sessionProvider,
      Provider<FirestoreManager> cloudStoreProvider,
      Provider<RevenueCatManager> billingManagerProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.cloudStoreProvider = cloudStoreProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  @Override
  public MainListViewModel get() {
    // Each provider is asked anew on every get(); whether that yields a fresh object or a shared
    // one depends on the provider passed in. Arguments are evaluated left to right, so a provider
    // that throws stops the build before any later provider is asked.
    MainListViewModel instance = newInstance(repositoryProvider.get(), contextProvider.get(), sessionProvider.get(), cloudStoreProvider.get(), billingManagerProvider.get());
    // The constructor has already run at this point, so code run during construction cannot yet
    // rely on roomDataManager.
    MainListViewModel_MembersInjector.injectRoomDataManager(instance, roomDataManagerProvider.get());
    return instance;
  }

  public static MainListViewModel_Factory create(Provider<MemoRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<AuthService> sessionProvider,
      Provider<FirestoreManager> cloudStoreProvider,
      Provider<RevenueCatManager> billingManagerProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    return new MainListViewModel_Factory(repositoryProvider, contextProvider, sessionProvider, cloudStoreProvider, billingManagerProvider, roomDataManagerProvider);
  }

  // Builds the view model without the field; a caller that uses this alone must set
  // roomDataManager itself, for example through injectRoomDataManager.
  public static MainListViewModel newInstance(MemoRepository repository, Context context, AuthService session, FirestoreManager cloudStore, RevenueCatManager billingManager) {
    return new MainListViewModel(repository, context, session, cloudStore, billingManager);
  }
}
