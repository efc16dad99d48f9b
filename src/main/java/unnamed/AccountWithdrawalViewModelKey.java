package unnamed;

/**
 * Key of AccountWithdrawalViewModel in the view-model component's map of view-model providers (Hilt's generated
 * AccountWithdrawalViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class AccountWithdrawalViewModelKey {
  public static String key = "unnamed.AccountWithdrawalViewModel";
}
