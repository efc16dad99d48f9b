package unnamed;

/**
 * Value of WeatherViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * WeatherViewModel_HiltModules.KeyModule).
 */
public final class WeatherViewModelEnabledValue {
  private WeatherViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
