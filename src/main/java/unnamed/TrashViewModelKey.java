package unnamed;

/**
 * Key of MemoConfigureViewModel in the view-model component's map of view-model providers (Hilt's generated
 * MemoConfigureViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class TrashViewModelKey {
  public static String key = "unnamed.MemoConfigureViewModel";
}
