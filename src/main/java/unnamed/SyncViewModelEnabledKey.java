package unnamed;

/**
 * Key of SyncViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * SyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class SyncViewModelEnabledKey {
  public static String key = "unnamed.SyncViewModel";
}
