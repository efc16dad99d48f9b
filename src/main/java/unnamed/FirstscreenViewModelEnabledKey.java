package unnamed;

/**
 * Key of NoticeViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * NoticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class FirstscreenViewModelEnabledKey {
  public static String key = "unnamed.NoticeViewModel";
}
