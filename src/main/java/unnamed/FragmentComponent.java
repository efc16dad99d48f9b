package unnamed;

import com.alvefen.memowidget.core.background.SearchKeywordFragment_GeneratedInjector;
import com.alvefen.memowidget.fragments.OnboardFirstStep1Fragment_GeneratedInjector;
import com.alvefen.memowidget.fragments.OnboardFirstStep2Fragment_GeneratedInjector;
import com.alvefen.memowidget.fragments.OnboardFirstscreenFragment_GeneratedInjector;
import com.alvefen.memowidget.fragments.OnboardUpdateStep1Fragment_GeneratedInjector;
import com.alvefen.memowidget.fragments.OnboardUpdateStep2Fragment_GeneratedInjector;
import com.alvefen.memowidget.fragments.SettingAccountFragment_GeneratedInjector;
import com.alvefen.memowidget.fragments.SettingFragment_GeneratedInjector;
import com.alvefen.memowidget.fragments.SettingPinlockFragment_GeneratedInjector;
import com.alvefen.memowidget.fragments.SettingSyncFragment_GeneratedInjector;
import com.alvefen.memowidget.fragments.SubscriptionFragment_GeneratedInjector;
import com.alvefen.memowidget.ui.conflict.ConflictListFragment_GeneratedInjector;
import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment_GeneratedInjector;
import com.alvefen.memowidget.ui.login.SocialLoginFragment_GeneratedInjector;
import com.alvefen.memowidget.ui.trash.TrashListFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component of the app (Hilt's generated
 * MemoWidgetApplication_HiltComponents.FragmentC). DaggerMemoComponent extends it; each Hilt_
 * fragment base casts its component to its own injector, all of which this class implements.
 */
public abstract class FragmentComponent implements OnboardFirstStep2Fragment_GeneratedInjector,
    OnboardFirstStep1Fragment_GeneratedInjector,
    SettingFragment_GeneratedInjector,
    SocialLoginFragment_GeneratedInjector,
    SettingAccountFragment_GeneratedInjector,
    SettingPinlockFragment_GeneratedInjector,
    SubscriptionFragment_GeneratedInjector,
    TrashListFragment_GeneratedInjector,
    OnboardUpdateStep1Fragment_GeneratedInjector,
    FirstscreenFragmentComponent,
    NotificationListenerPermissionBottomSheet_GeneratedInjector,
    ChooseThemeFragmentComponent,
    ConflictListFragment_GeneratedInjector,
    SearchKeywordFragment_GeneratedInjector,
    SettingSyncFragment_GeneratedInjector,
    OnboardFirstscreenFragment_GeneratedInjector,
    PopupSocialLoginFragment_GeneratedInjector,
    OnboardUpdateStep2Fragment_GeneratedInjector,
    FirestoreNoticeListFragment_GeneratedInjector,
    FirstscreenSettingMainFragmentComponent,
    dagger.hilt.android.components.FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
