package unnamed;

/**
 * Key of OnboardingViewModel in the view-model component's map of view-model providers (Hilt's generated
 * OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey): the class name, resolved lazily by
 * dagger.internal.LazyClassKeyMap.
 */
public final class OnboardingViewModelKey {
  public static String key = "com.alvefen.memowidget.ui.conflict.ConflictListViewModel";
}
