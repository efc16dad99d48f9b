package unnamed;

/**
 * Value of AccountWithdrawalViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * AccountWithdrawalViewModel_HiltModules.KeyModule).
 */
public final class AccountWithdrawalViewModelEnabledValue {
  private AccountWithdrawalViewModelEnabledValue() {
  }

  public static boolean enabled() {
    return true;
  }
}
