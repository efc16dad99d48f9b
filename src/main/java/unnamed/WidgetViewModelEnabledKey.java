package unnamed;

/**
 * Key of SettingViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class WidgetViewModelEnabledKey {
  public static String key = "com.alvefen.memowidget.viewmodels.SettingViewModel";
}
