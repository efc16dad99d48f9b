package unnamed;

/**
 * Value of MainListViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * MainListViewModel_HiltModules.KeyModule).
 */
public final class MainListViewModelEnabledValue {
  private MainListViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
