/*
 * Sets the roomDataManager field of a TrashListViewModel that has already been built.
 * injectMembers takes a value from the held provider and passes it to the static
 * injectRoomDataManager. WeatherViewModel_Factory also calls that static method directly, with a
 * value from its own provider.
 */
package unnamed;

import com.alvefen.memowidget.viewmodels.TrashListViewModel;
import com.alvefen.memowidget.db.RoomDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of TrashListViewModel (Dagger's generated members injector); the DI graph calls its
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
public final class WeatherViewModel_MembersInjector implements MembersInjector<TrashListViewModel> {
  private final Provider<RoomDataManager> roomDataManagerProvider;

  public WeatherViewModel_MembersInjector(Provider<RoomDataManager> roomDataManagerProvider) {
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  public static MembersInjector<TrashListViewModel> create(Provider<RoomDataManager> roomDataManagerProvider) {
    return new WeatherViewModel_MembersInjector(roomDataManagerProvider);
  }

  @Override
  public void injectMembers(TrashListViewModel instance) {
    // The provider is asked again on every call, not once at construction.
    injectRoomDataManager(instance, roomDataManagerProvider.get());
  }

  // The annotation names the field this method writes. The assignment replaces any value already
  // in the field, and the argument is not checked for null.
  @InjectedFieldSignature("com.alvefen.memowidget.viewmodels.TrashListViewModel.roomDataManager")
  public static void injectRoomDataManager(TrashListViewModel instance, RoomDataManager roomDataManager) {
    instance.roomDataManager = roomDataManager;
  }
}
