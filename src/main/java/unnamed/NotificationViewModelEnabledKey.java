package unnamed;

/**
 * Key of NotificationViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class NotificationViewModelEnabledKey {
  public static String key = "com.alvefen.memowidget.viewmodels.MemoOnboardViewModel";
}
