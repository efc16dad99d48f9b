package unnamed;

import com.alvefen.memowidget.data.MemoRepository;
import com.alvefen.memowidget.db.RoomDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds WeatherViewModel (Dagger's generated factory): the constructor arguments first, then the injected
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
public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  private final Provider<MemoRepository> repositoryProvider;

  private final Provider<RoomDataManager> roomDataManagerProvider;

  public WeatherViewModel_Factory(Provider<MemoRepository> repositoryProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  @Override
  public WeatherViewModel get() {
    WeatherViewModel instance = newInstance(repositoryProvider.get());
    WeatherViewModel_MembersInjector.injectRoomDataManager(instance, roomDataManagerProvider.get());
    return instance;
  }

  public static WeatherViewModel_Factory create(Provider<MemoRepository> repositoryProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    return new WeatherViewModel_Factory(repositoryProvider, roomDataManagerProvider);
  }

  public static WeatherViewModel newInstance(MemoRepository repository) {
    return new WeatherViewModel(repository);
  }
}
