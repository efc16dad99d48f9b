package unnamed;

/**
 * Key of SocialLoginViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * SocialLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class ConflictViewModelEnabledKey {
  public static String key = "unnamed.SocialLoginViewModel";
}
