/*
 * Dagger factory that builds a MemoRepository by calling its no-argument constructor and then
 * setting the Room and Firestore managers through MemoRepository_MembersInjector. Each get call
 * creates a new repository and asks both providers again, so whether the managers are shared
 * depends on how those providers are scoped.
 */
package com.alvefen.memowidget.data;

import com.alvefen.memowidget.db.RoomDataManager;

import unnamed.FirestoreManager;
import javax.inject.Provider;

/**
 * A {@link unnamed.Provider} factory for {@link MemoRepository}.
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
public final class MemoRepository_Factory implements Provider<MemoRepository> {
  private final Provider<RoomDataManager> roomDataManagerProvider;

  private final Provider<FirestoreManager> firestoreManagerProvider;

  private MemoRepository_Factory(Provider<RoomDataManager> roomDataManagerProvider,
      Provider<FirestoreManager> firestoreManagerProvider) {
    this.roomDataManagerProvider = roomDataManagerProvider;
    this.firestoreManagerProvider = firestoreManagerProvider;
  }

  @Override
  public MemoRepository get() {
    // Construction and injection are separate steps. The returned instance has both fields set,
    // but newInstance alone leaves them unset.
    MemoRepository instance = newInstance();
    MemoRepository_MembersInjector.injectRoomDataManager(instance, roomDataManagerProvider.get());
    MemoRepository_MembersInjector.injectFirestoreManager(instance, firestoreManagerProvider.get());
    return instance;
  }

  public static MemoRepository_Factory create(Provider<RoomDataManager> roomDataManagerProvider,
      Provider<FirestoreManager> firestoreManagerProvider) {
    return new MemoRepository_Factory(roomDataManagerProvider, firestoreManagerProvider);
  }

  public static MemoRepository newInstance() {
    return new MemoRepository();
  }
}
