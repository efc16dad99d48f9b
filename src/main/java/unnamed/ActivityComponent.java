package unnamed;

import com.alvefen.memowidget.core.activities.BackgroundImageSearchActivity_GeneratedInjector;
import com.alvefen.memowidget.notification.NotificationSettingActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component of the app (Hilt's generated
 * MemoWidgetApplication_HiltComponents.ActivityC). DaggerMemoComponent extends it; each Hilt_
 * activity base casts its component to its own injector, all of which this class implements.
 */
public abstract class ActivityComponent implements OnboardActivityInjector,
    MemoSelectFromWidgetActivityInjector,
    FirstSettingActivity_GeneratedInjector,
    FirstscreenOnboardActivityInjector,
    MemoConfigureWidgetActivityInjector,
    ActivityInjector,
    FirstActivity_GeneratedInjector,
    MemoMainActivityInjector,
    BackgroundImageSearchActivity_GeneratedInjector,
    NotificationSettingActivity_GeneratedInjector,
    com.alvefen.memowidget.MemoTrashActivityInjector,
    dagger.hilt.android.components.ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
