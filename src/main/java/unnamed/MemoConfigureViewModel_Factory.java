/*
 * Turns seven providers into MemoConfigureViewModel instances, one per get() call. get() resolves
 * the first six providers in constructor order and builds the view model through newInstance. It
 * then resolves the seventh and sets the roomDataManager field through
 * MemoConfigureViewModel_MembersInjector. The constructor and create() only keep the providers; no
 * dependency is resolved before get().
 */
package unnamed;

import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import com.alvefen.memowidget.data.MemoRepository;
import com.alvefen.memowidget.db.RoomDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds MemoConfigureViewModel (Dagger's generated factory): the constructor arguments first, then the injected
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
public final class MemoConfigureViewModel_Factory implements Factory<MemoConfigureViewModel> {
  private final Provider<MemoRepository> memoRepositoryProvider;

  private final Provider<Context> contextProvider;

  // The SavedStateHandle comes from this provider like any other dependency; get() asks it once
  // per view model, so each instance holds whatever handle the provider returns at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AuthService> sessionManagerProvider;

  private final Provider<FirestoreManager> firestoreManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  // Unlike the other six, this feeds a field rather than a constructor argument.
  private final Provider<RoomDataManager> roomDataManagerProvider;

  public MemoConfigureViewModel_Factory(Provider<MemoRepository> memoRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthService> sessionManagerProvider,
      Provider<FirestoreManager> firestoreManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    this.memoRepositoryProvider = memoRepositoryProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.firestoreManagerProvider = firestoreManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.roomDataManagerProvider = roomDataManagerProvider;
  }

  @Override
  public MemoConfigureViewModel get() {
    // Providers are read left to right, so a provider that throws stops the build before any later
    // one is asked, and no instance is returned.
    MemoConfigureViewModel instance = newInstance(memoRepositoryProvider.get(), contextProvider.get(), savedStateHandleProvider.get(), sessionManagerProvider.get(), firestoreManagerProvider.get(), storageManagerProvider.get());
    // The constructor has already run here, so it cannot rely on roomDataManager; the field is
    // filled only just before the instance leaves get().
    MemoConfigureViewModel_MembersInjector.injectRoomDataManager(instance, roomDataManagerProvider.get());
    return instance;
  }

  public static MemoConfigureViewModel_Factory create(Provider<MemoRepository> memoRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthService> sessionManagerProvider,
      Provider<FirestoreManager> firestoreManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<RoomDataManager> roomDataManagerProvider) {
    return new MemoConfigureViewModel_Factory(memoRepositoryProvider, contextProvider, savedStateHandleProvider, sessionManagerProvider, firestoreManagerProvider, storageManagerProvider, roomDataManagerProvider);
  }

  // Leaves roomDataManager unset; callers that use this alone must inject the field themselves.
  public static MemoConfigureViewModel newInstance(MemoRepository memoRepository, Context context, SavedStateHandle savedStateHandle, AuthService sessionManager, FirestoreManager firestoreManager, StorageManager storageManager) {
    return new MemoConfigureViewModel(memoRepository, context, savedStateHandle, sessionManager, firestoreManager, storageManager);
  }
}
