package unnamed;

/**
 * Key of SocialLoginViewModel in the view-model component's map of view-model providers (Hilt's generated
 * SocialLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class ConflictViewModelKey {
  public static String key = "unnamed.SocialLoginViewModel";
}
