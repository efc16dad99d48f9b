package unnamed;

/**
 * Value of FirstscreenViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * FirstscreenViewModel_HiltModules.KeyModule).
 */
public final class LockscreenViewModelEnabledValue {
  private LockscreenViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
