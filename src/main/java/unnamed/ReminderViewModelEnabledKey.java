package unnamed;

/**
 * Key of ReminderViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * ReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class ReminderViewModelEnabledKey {
  public static String key = "com.alvefen.memowidget.viewmodels.MemoSelectFromWidgetViewModel";
}
