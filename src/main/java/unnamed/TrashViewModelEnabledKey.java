package unnamed;

/**
 * Key of MemoConfigureViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * MemoConfigureViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class TrashViewModelEnabledKey {
  public static String key = "unnamed.MemoConfigureViewModel";
}
