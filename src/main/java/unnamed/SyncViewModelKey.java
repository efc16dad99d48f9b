package unnamed;

/**
 * Key of SyncViewModel in the view-model component's map of view-model providers (Hilt's generated
 * SyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class SyncViewModelKey {
  public static String key = "unnamed.SyncViewModel";
}
