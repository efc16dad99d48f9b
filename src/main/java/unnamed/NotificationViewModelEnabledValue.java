package unnamed;

/**
 * Value of NotificationViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * NotificationViewModel_HiltModules.KeyModule).
 */
public final class NotificationViewModelEnabledValue {
  private NotificationViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
