package unnamed;

/**
 * Value of OnboardingViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * OnboardingViewModel_HiltModules.KeyModule).
 */
public final class OnboardingViewModelEnabledValue {
  private OnboardingViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
