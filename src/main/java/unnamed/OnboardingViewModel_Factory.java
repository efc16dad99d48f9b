/*
 * Produces ConflictListViewModel instances for the DI graph in two steps: newInstance calls the
 * constructor with a MemoRepository, then
 * OnboardingViewModel_MembersInjector.injectRoomDataManager sets the roomDataManager field.
 * create() wraps the two providers, and each get() asks both providers again and returns a new
 * view model.
 */
package unnamed;

import com.alvefen.memowidget.ui.conflict.ConflictListViewModel;
import com.alvefen.memowidget.data.MemoRepository;
import com.alvefen.memowidget.db.RoomDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ConflictListViewModel (Dagger's generated factory): the constructor arguments first, then the injected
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
public final class OnboardingViewModel_Factory implements Factory<ConflictListViewModel> {
  private final Provider<MemoRepository> repositoryProvider;

  private final Provider<RoomDataManager> roomDataManagerProvider;

  public OnboardingViewModel_Factory(Provider<MemoRepository> repositoryProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  @Override
  public ConflictListViewModel get() {
    // The repository is taken first because the constructor needs it; the field can only be set
    // once an instance exists.
    ConflictListViewModel instance = newInstance(repositoryProvider.get());
    // Until this line runs, roomDataManager on the new instance is unset, so code run by the
    // constructor cannot use it.
    OnboardingViewModel_MembersInjector.injectRoomDataManager(instance, roomDataManagerProvider.get());
    return instance;
  }

  public static OnboardingViewModel_Factory create(Provider<MemoRepository> repositoryProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    return new OnboardingViewModel_Factory(repositoryProvider, roomDataManagerProvider);
  }

  public static ConflictListViewModel newInstance(MemoRepository repository) {
    return new ConflictListViewModel(repository);
  }
}
