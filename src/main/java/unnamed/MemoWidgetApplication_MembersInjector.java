/*
 * Fills five fields of a MemoWidgetApplication from Dagger providers. The constructor or create
 * keeps the providers without resolving them. injectMembers then takes one value from each
 * provider in turn and passes it to a static setter that assigns one field. The setters are public
 * and static, so a value can also be assigned without an injector instance. Each
 * InjectedFieldSignature records the field its setter writes.
 */
package unnamed;

import com.alvefen.memowidget.MemoWidgetApplication;
import com.alvefen.memowidget.db.RoomDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the injected fields of MemoWidgetApplication (Dagger's generated members injector); the DI graph calls its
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
public final class MemoWidgetApplication_MembersInjector implements MembersInjector<MemoWidgetApplication> {
  // Each provider stays unresolved until injectMembers, so building this injector creates no room,
  // firestore, storage, revenue or sync objects.
  private final Provider<RoomDataManager> roomDataManagerProvider;

  private final Provider<FirestoreManager> firestoreManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<RevenueCatManager> revenueCatManagerProvider;

  private final Provider<MemoSyncStartManager> memoSyncStartManagerProvider;

  public MemoWidgetApplication_MembersInjector(Provider<RoomDataManager> roomDataManagerProvider,
      Provider<FirestoreManager> firestoreManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<RevenueCatManager> revenueCatManagerProvider,
      Provider<MemoSyncStartManager> memoSyncStartManagerProvider) {
    this.roomDataManagerProvider = roomDataManagerProvider;
    this.firestoreManagerProvider = firestoreManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.revenueCatManagerProvider = revenueCatManagerProvider;
    this.memoSyncStartManagerProvider = memoSyncStartManagerProvider;
  }

  // Gives the same result as the constructor, and returns a fresh injector on every call.
  public static MembersInjector<MemoWidgetApplication> create(Provider<RoomDataManager> roomDataManagerProvider,
      Provider<FirestoreManager> firestoreManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<RevenueCatManager> revenueCatManagerProvider,
      Provider<MemoSyncStartManager> memoSyncStartManagerProvider) {
    return new MemoWidgetApplication_MembersInjector(roomDataManagerProvider, firestoreManagerProvider, storageManagerProvider, revenueCatManagerProvider, memoSyncStartManagerProvider);
  }

  // Resolves the providers in a fixed order, room data first and the sync start manager last. Each
  // call asks every provider again, so injecting twice may assign new objects if a provider does
  // not return a shared one.
  @Override
  public void injectMembers(MemoWidgetApplication instance) {
    injectRoomDataManager(instance, roomDataManagerProvider.get());
    injectFirestoreManager(instance, firestoreManagerProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectRevenueCatManager(instance, revenueCatManagerProvider.get());
    injectMemoSyncStartManager(instance, memoSyncStartManagerProvider.get());
  }

  // Assigns the field directly, so roomDataManager must be accessible from this package; the other
  // four setters have the same requirement.
  @InjectedFieldSignature("com.alvefen.memowidget.MemoWidgetApplication.roomDataManager")
  public static void injectRoomDataManager(MemoWidgetApplication instance, RoomDataManager roomDataManager) {
    instance.roomDataManager = roomDataManager;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.MemoWidgetApplication.firestoreManager")
  public static void injectFirestoreManager(MemoWidgetApplication instance, FirestoreManager firestoreManager) {
    instance.firestoreManager = firestoreManager;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.MemoWidgetApplication.storageManager")
  public static void injectStorageManager(MemoWidgetApplication instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  @InjectedFieldSignature("com.alvefen.memowidget.MemoWidgetApplication.revenueCatManager")
  public static void injectRevenueCatManager(MemoWidgetApplication instance, RevenueCatManager revenueCatManager) {
    instance.revenueCatManager = revenueCatManager;
  }

  // This is the last field set by injectMembers.
  @InjectedFieldSignature("com.alvefen.memowidget.MemoWidgetApplication.memoSyncStartManager")
  public static void injectMemoSyncStartManager(MemoWidgetApplication instance, MemoSyncStartManager memoSyncStartManager) {
    instance.memoSyncStartManager = memoSyncStartManager;
  }
}
