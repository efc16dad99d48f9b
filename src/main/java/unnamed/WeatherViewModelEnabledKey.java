package unnamed;

/**
 * Key of WeatherViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * WeatherViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class WeatherViewModelEnabledKey {
  public static String key = "com.alvefen.memowidget.viewmodels.TrashListViewModel";
}
