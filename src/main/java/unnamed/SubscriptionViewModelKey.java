package unnamed;

/**
 * Key of LoginViewModel in the view-model component's map of view-model providers (Hilt's generated
 * LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class SubscriptionViewModelKey {
  public static String key = "unnamed.LoginViewModel";
}
