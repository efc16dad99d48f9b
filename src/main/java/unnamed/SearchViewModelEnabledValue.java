package unnamed;

/**
 * Value of SubscriptionViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * SubscriptionViewModel_HiltModules.KeyModule).
 */
public final class SearchViewModelEnabledValue {
  private SearchViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
