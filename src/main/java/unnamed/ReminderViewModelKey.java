package unnamed;

/**
 * Key of ReminderViewModel in the view-model component's map of view-model providers (Hilt's generated
 * ReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class ReminderViewModelKey {
  public static String key = "com.alvefen.memowidget.viewmodels.MemoSelectFromWidgetViewModel";
}
