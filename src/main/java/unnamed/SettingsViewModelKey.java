package unnamed;

/**
 * Key of SettingsViewModel in the view-model component's map of view-model providers (Hilt's generated
 * SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class SettingsViewModelKey {
  public static String key = "unnamed.BaseViewModel";
}
