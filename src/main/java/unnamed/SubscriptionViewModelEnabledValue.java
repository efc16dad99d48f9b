package unnamed;

/**
 * Value of LoginViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * LoginViewModel_HiltModules.KeyModule).
 */
public final class SubscriptionViewModelEnabledValue {
  private SubscriptionViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
