package unnamed;

/**
 * Key of NotificationViewModel in the view-model component's map of view-model providers (Hilt's generated
 * NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class NotificationViewModelKey {
  public static String key = "com.alvefen.memowidget.viewmodels.MemoOnboardViewModel";
}
