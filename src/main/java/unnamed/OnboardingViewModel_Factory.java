package unnamed;

import com.alvefen.memowidget.data.MemoRepository;
import com.alvefen.memowidget.db.RoomDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds OnboardingViewModel (Dagger's generated factory): the constructor arguments first, then the injected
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
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<MemoRepository> repositoryProvider;

  private final Provider<RoomDataManager> roomDataManagerProvider;

  public OnboardingViewModel_Factory(Provider<MemoRepository> repositoryProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  @Override
  public OnboardingViewModel get() {
    OnboardingViewModel instance = newInstance(repositoryProvider.get());
    OnboardingViewModel_MembersInjector.injectRoomDataManager(instance, roomDataManagerProvider.get());
    return instance;
  }

  public static OnboardingViewModel_Factory create(Provider<MemoRepository> repositoryProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    return new OnboardingViewModel_Factory(repositoryProvider, roomDataManagerProvider);
  }

  public static OnboardingViewModel newInstance(MemoRepository repository) {
    return new OnboardingViewModel(repository);
  }
}
