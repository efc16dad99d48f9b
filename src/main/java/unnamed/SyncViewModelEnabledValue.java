package unnamed;

/**
 * Value of SyncViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * SyncViewModel_HiltModules.KeyModule).
 */
public final class SyncViewModelEnabledValue {
  private SyncViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
