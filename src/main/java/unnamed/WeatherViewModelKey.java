package unnamed;

/**
 * Key of WeatherViewModel in the view-model component's map of view-model providers (Hilt's generated
 * WeatherViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class WeatherViewModelKey {
  public static String key = "com.alvefen.memowidget.viewmodels.TrashListViewModel";
}
