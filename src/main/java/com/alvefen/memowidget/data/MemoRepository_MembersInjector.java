/*
 * Writes the Room and Firestore managers into the fields of an already constructed MemoRepository.
 * injectMembers pulls a value from each provider and writes the fields in order, Room then
 * Firestore. The static inject methods do the same write for callers that already hold the values,
 * as MemoRepository_Factory does.
 */
package com.alvefen.memowidget.data;

import com.alvefen.memowidget.db.RoomDataManager;

import unnamed.FirestoreManager;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MemoRepository_MembersInjector implements MembersInjector<MemoRepository> {
  private final Provider<RoomDataManager> roomDataManagerProvider;

  private final Provider<FirestoreManager> firestoreManagerProvider;

  private MemoRepository_MembersInjector(Provider<RoomDataManager> roomDataManagerProvider,
      Provider<FirestoreManager> firestoreManagerProvider) {
    this.roomDataManagerProvider = roomDataManagerProvider;
    this.firestoreManagerProvider = firestoreManagerProvider;
  }

  @Override
  public void injectMembers(MemoRepository instance) {
    injectRoomDataManager(instance, roomDataManagerProvider.get());
    injectFirestoreManager(instance, firestoreManagerProvider.get());
  }

  public static MembersInjector<MemoRepository> create(
      Provider<RoomDataManager> roomDataManagerProvider,
      Provider<FirestoreManager> firestoreManagerProvider) {
    return new MemoRepository_MembersInjector(roomDataManagerProvider, firestoreManagerProvider);
  }

  public static void injectRoomDataManager(MemoRepository instance,
      RoomDataManager roomDataManager) {
    // The field is assigned directly, so MemoRepository must keep roomDataManager and
    // firestoreManager non-private and non-final for this class to compile.
    instance.roomDataManager = roomDataManager;
  }

  public static void injectFirestoreManager(MemoRepository instance,
      FirestoreManager firestoreManager) {
    instance.firestoreManager = firestoreManager;
  }
}
