/*
 * Fills MemoConfigureViewModel's roomDataManager once the object exists.
 * MemoConfigureViewModel_Factory calls the static setter with a value it has already resolved,
 * while injectMembers first resolves the stored provider itself.
 */
package unnamed;

import com.alvefen.memowidget.db.RoomDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of MemoConfigureViewModel (Dagger's generated members injector); the DI graph calls its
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
public final class MemoConfigureViewModel_MembersInjector implements MembersInjector<MemoConfigureViewModel> {
  private final Provider<RoomDataManager> roomDataManagerProvider;

  public MemoConfigureViewModel_MembersInjector(Provider<RoomDataManager> roomDataManagerProvider) {
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  public static MembersInjector<MemoConfigureViewModel> create(Provider<RoomDataManager> roomDataManagerProvider) {
    return new MemoConfigureViewModel_MembersInjector(roomDataManagerProvider);
  }

  @Override
  public void injectMembers(MemoConfigureViewModel instance) {
    // Each injection makes a new provider call; whether instances share one manager depends on
    // that provider.
    injectRoomDataManager(instance, roomDataManagerProvider.get());
  }

  @InjectedFieldSignature("unnamed.MemoConfigureViewModel.roomDataManager")
  public static void injectRoomDataManager(MemoConfigureViewModel instance, RoomDataManager roomDataManager) {
    // A plain field write with no check, so a second call simply replaces the earlier value.
    instance.roomDataManager = roomDataManager;
  }
}
