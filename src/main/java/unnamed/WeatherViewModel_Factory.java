/*
 * Builds a TrashListViewModel on each get. It constructs the view model with a MemoRepository
 * taken from repositoryProvider, then passes the new instance and a RoomDataManager from
 * roomDataManagerProvider to WeatherViewModel_MembersInjector's static setter. Both providers are
 * held for the factory's lifetime and queried again on every get, so whether instances are shared
 * depends on those providers.
 */
package unnamed;

import com.alvefen.memowidget.viewmodels.TrashListViewModel;
import com.alvefen.memowidget.data.MemoRepository;
import com.alvefen.memowidget.db.RoomDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds TrashListViewModel (Dagger's generated factory): the constructor arguments first, then the injected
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
public final class WeatherViewModel_Factory implements Factory<TrashListViewModel> {
  private final Provider<MemoRepository> repositoryProvider;

  private final Provider<RoomDataManager> roomDataManagerProvider;

  public WeatherViewModel_Factory(Provider<MemoRepository> repositoryProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  @Override
  public TrashListViewModel get() {
    // The constructor runs before field injection because the field can only be set on an instance
    // that already exists.
    TrashListViewModel instance = newInstance(repositoryProvider.get());
    WeatherViewModel_MembersInjector.injectRoomDataManager(instance, roomDataManagerProvider.get());
    return instance;
  }

  public static WeatherViewModel_Factory create(Provider<MemoRepository> repositoryProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    return new WeatherViewModel_Factory(repositoryProvider, roomDataManagerProvider);
  }

  public static TrashListViewModel newInstance(MemoRepository repository) {
    return new TrashListViewModel(repository);
  }
}
