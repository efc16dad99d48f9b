package unnamed;

/**
 * Key of MainListViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * MainListViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class MainListViewModelEnabledKey {
  public static String key = "unnamed.MainListViewModel";
}
