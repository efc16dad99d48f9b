/*
 * Assigns MainListViewModel's roomDataManager after the object exists. The factory calls the
 * static injectRoomDataManager with a value it has already resolved. injectMembers does the same,
 * but first resolves the value from the provider it stores.
 */
package unnamed;

import com.alvefen.memowidget.db.RoomDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of MainListViewModel (Dagger's generated members injector); the DI graph calls its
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
public final class MainListViewModel_MembersInjector implements MembersInjector<MainListViewModel> {
  private final Provider<RoomDataManager> roomDataManagerProvider;

  public MainListViewModel_MembersInjector(Provider<RoomDataManager> roomDataManagerProvider) {
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  public static MembersInjector<MainListViewModel> create(Provider<RoomDataManager> roomDataManagerProvider) {
    return new MainListViewModel_MembersInjector(roomDataManagerProvider);
  }

  @Override
  public void injectMembers(MainListViewModel instance) {
    // The provider is asked on each call, so two injected instances get the same manager or
    // different ones depending on that provider.
    injectRoomDataManager(instance, roomDataManagerProvider.get());
  }

  @InjectedFieldSignature("unnamed.MainListViewModel.roomDataManager")
  public static void injectRoomDataManager(MainListViewModel instance, RoomDataManager roomDataManager) {
    // A direct field write from another class, so the field must stay visible to this package.
    instance.roomDataManager = roomDataManager;
  }
}
