package unnamed;

/**
 * Key of SettingsViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class SettingsViewModelEnabledKey {
  public static String key = "unnamed.BaseViewModel";
}
