package unnamed;

/**
 * Value of SettingsViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * SettingsViewModel_HiltModules.KeyModule).
 */
public final class SettingsViewModelEnabledValue {
  private SettingsViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
