package unnamed;

/**
 * Key of LoginViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class SubscriptionViewModelEnabledKey {
  public static String key = "unnamed.LoginViewModel";
}
