package unnamed;

/**
 * Key of OnboardingViewModel in the map of view models the Hilt factory accepts (Hilt's generated
 * OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class OnboardingViewModelEnabledKey {
  public static String key = "com.alvefen.memowidget.ui.conflict.ConflictListViewModel";
}
