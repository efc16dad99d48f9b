package unnamed;

/**
 * Value of SocialLoginViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * SocialLoginViewModel_HiltModules.KeyModule).
 */
public final class ConflictViewModelEnabledValue {
  private ConflictViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
