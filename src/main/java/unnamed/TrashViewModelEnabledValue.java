package unnamed;

/**
 * Value of MemoConfigureViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * MemoConfigureViewModel_HiltModules.KeyModule).
 */
public final class TrashViewModelEnabledValue {
  private TrashViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
