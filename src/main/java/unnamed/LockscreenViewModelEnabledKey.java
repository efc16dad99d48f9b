package unnamed;

/**
 * Key of FirstscreenViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * FirstscreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class LockscreenViewModelEnabledKey {
  public static String key = "unnamed.FirstscreenViewModel";
}
