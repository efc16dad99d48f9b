package unnamed;

/**
 * Key of MainListViewModel in the view-model component's map of view-model providers (Hilt's generated
 * MainListViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class MainListViewModelKey {
  public static String key = "unnamed.MainListViewModel";
}
