package unnamed;

import com.alvefen.memowidget.db.RoomDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of OnboardingViewModel (Dagger's generated members injector); the DI graph calls its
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
public final class OnboardingViewModel_MembersInjector implements MembersInjector<OnboardingViewModel> {
  private final Provider<RoomDataManager> roomDataManagerProvider;

  public OnboardingViewModel_MembersInjector(Provider<RoomDataManager> roomDataManagerProvider) {
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  public static MembersInjector<OnboardingViewModel> create(Provider<RoomDataManager> roomDataManagerProvider) {
    return new OnboardingViewModel_MembersInjector(roomDataManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingViewModel instance) {
    injectRoomDataManager(instance, roomDataManagerProvider.get());
  }

  @InjectedFieldSignature("unnamed.OnboardingViewModel.roomDataManager")
  public static void injectRoomDataManager(OnboardingViewModel instance, RoomDataManager roomDataManager) {
    instance.roomDataManager = roomDataManager;
  }
}
