/*
 * Sets ConflictListViewModel's roomDataManager field. The static injectRoomDataManager does the
 * write and is shared: OnboardingViewModel_Factory calls it right after construction, while
 * injectMembers, on an instance made by create(), first takes a RoomDataManager from its provider.
 */
package unnamed;

import com.alvefen.memowidget.ui.conflict.ConflictListViewModel;
import com.alvefen.memowidget.db.RoomDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of ConflictListViewModel (Dagger's generated members injector); the DI graph calls its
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
public final class OnboardingViewModel_MembersInjector implements MembersInjector<ConflictListViewModel> {
  private final Provider<RoomDataManager> roomDataManagerProvider;

  public OnboardingViewModel_MembersInjector(Provider<RoomDataManager> roomDataManagerProvider) {
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  public static MembersInjector<ConflictListViewModel> create(Provider<RoomDataManager> roomDataManagerProvider) {
    return new OnboardingViewModel_MembersInjector(roomDataManagerProvider);
  }

  @Override
  public void injectMembers(ConflictListViewModel instance) {
    // Takes a value from the provider on every call, so injecting the same view model twice may
    // replace its manager.
    injectRoomDataManager(instance, roomDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.alvefen.memowidget.ui.conflict.ConflictListViewModel.roomDataManager")
  public static void injectRoomDataManager(ConflictListViewModel instance, RoomDataManager roomDataManager) {
    // A plain field write with no null check: a null manager from the caller is stored as is.
    instance.roomDataManager = roomDataManager;
  }
}
