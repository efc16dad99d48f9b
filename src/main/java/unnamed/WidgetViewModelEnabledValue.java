package unnamed;

/**
 * Value of SettingViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * SettingViewModel_HiltModules.KeyModule).
 */
public final class WidgetViewModelEnabledValue {
  private WidgetViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
