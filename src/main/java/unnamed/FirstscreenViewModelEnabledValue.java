package unnamed;

/**
 * Value of NoticeViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * NoticeViewModel_HiltModules.KeyModule).
 */
public final class FirstscreenViewModelEnabledValue {
  private FirstscreenViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
