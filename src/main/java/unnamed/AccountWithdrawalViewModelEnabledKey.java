package unnamed;

/**
 * Key of AccountWithdrawalViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * AccountWithdrawalViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class AccountWithdrawalViewModelEnabledKey {
  public static String key = "unnamed.AccountWithdrawalViewModel";
}
