package unnamed;

/**
 * Value of ReminderViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * ReminderViewModel_HiltModules.KeyModule).
 */
public final class ReminderViewModelEnabledValue {
  private ReminderViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
