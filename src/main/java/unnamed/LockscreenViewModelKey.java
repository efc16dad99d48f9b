package unnamed;

/**
 * Key of FirstscreenViewModel in the view-model component's map of view-model providers (Hilt's generated
 * FirstscreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class LockscreenViewModelKey {
  public static String key = "unnamed.FirstscreenViewModel";
}
