package unnamed;

/**
 * Key of SubscriptionViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class SearchViewModelEnabledKey {
  public static String key = "unnamed.SubscriptionViewModel";
}
