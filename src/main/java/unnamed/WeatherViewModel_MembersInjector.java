package unnamed;

import com.alvefen.memowidget.db.RoomDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of WeatherViewModel (Dagger's generated members injector); the DI graph calls its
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
public final class WeatherViewModel_MembersInjector implements MembersInjector<WeatherViewModel> {
  private final Provider<RoomDataManager> roomDataManagerProvider;

  public WeatherViewModel_MembersInjector(Provider<RoomDataManager> roomDataManagerProvider) {
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  public static MembersInjector<WeatherViewModel> create(Provider<RoomDataManager> roomDataManagerProvider) {
    return new WeatherViewModel_MembersInjector(roomDataManagerProvider);
  }

  @Override
  public void injectMembers(WeatherViewModel instance) {
    injectRoomDataManager(instance, roomDataManagerProvider.get());
  }

  @InjectedFieldSignature("unnamed.WeatherViewModel.roomDataManager")
  public static void injectRoomDataManager(WeatherViewModel instance, RoomDataManager roomDataManager) {
    instance.roomDataManager = roomDataManager;
  }
}
