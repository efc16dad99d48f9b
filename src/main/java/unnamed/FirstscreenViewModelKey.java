package unnamed;

/**
 * Key of NoticeViewModel in the view-model component's map of view-model providers (Hilt's generated
 * NoticeViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class FirstscreenViewModelKey {
  public static String key = "unnamed.NoticeViewModel";
}
