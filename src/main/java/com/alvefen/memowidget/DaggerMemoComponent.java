/*
 * Builds the memo widget app's object graph as a chain of Dagger components. A root component
 * holds one cached instance of each shared service, and child components cover the
 * activity-retained scope, each activity, each fragment and each view model. Builders chain
 * downward, and each child keeps references to its parents so it can reach their providers.
 * Objects are built by numeric id in SwitchingProvider switch statements, and only when first
 * asked for. Root services are made once and reused, but MemoRepository, the StateHelper-based
 * helpers and every view model are built fresh on each request. Application, activity and fragment
 * fields are set through MembersInjector calls, and view models are looked up through two 15-entry
 * class-keyed maps.
 */
package com.alvefen.memowidget;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.alvefen.memowidget.core.activities.BackgroundImageSearchActivity;
import com.alvefen.memowidget.core.background.SearchKeywordFragment;
import com.alvefen.memowidget.core.dialog.NotificationListenerPermissionBottomSheet;
import com.alvefen.memowidget.data.AccountWithdrawalLocalDataCleaner;
import com.alvefen.memowidget.data.MemoRepository;
import com.alvefen.memowidget.data.MemoRepository_Factory;
import com.alvefen.memowidget.data.MemoRepository_MembersInjector;
import com.alvefen.memowidget.db.DatabaseModule_ProvideFirestoreManagerFactory;
import com.alvefen.memowidget.db.DatabaseModule_ProvideRemoteConfigHelperFactory;
import com.alvefen.memowidget.db.DatabaseModule_ProvideStorageManagerFactory;
import com.alvefen.memowidget.db.RoomDataManager;
import com.alvefen.memowidget.firstscreen.activities.FirstActivity;
import com.alvefen.memowidget.firstscreen.activities.FirstSettingActivity;
import com.alvefen.memowidget.firstscreen.data.LockscreenRepository;
import com.alvefen.memowidget.firstscreen.data.WeatherRepository;
import com.alvefen.memowidget.firstscreen.fragments.FirstscreenChooseThemeFragment;
import com.alvefen.memowidget.firstscreen.fragments.FirstscreenFragment;
import com.alvefen.memowidget.firstscreen.fragments.FirstscreenSettingMainFragment;
import com.alvefen.memowidget.firstscreen.helper.HomeWatcher;
import com.alvefen.memowidget.fragments.OnboardFirstStep1Fragment;
import com.alvefen.memowidget.fragments.OnboardFirstStep2Fragment;
import com.alvefen.memowidget.fragments.OnboardFirstscreenFragment;
import com.alvefen.memowidget.fragments.OnboardUpdateStep1Fragment;
import com.alvefen.memowidget.fragments.OnboardUpdateStep2Fragment;
import com.alvefen.memowidget.fragments.SettingAccountFragment;
import com.alvefen.memowidget.fragments.SettingFragment;
import com.alvefen.memowidget.fragments.SettingPinlockFragment;
import com.alvefen.memowidget.fragments.SettingSyncFragment;
import com.alvefen.memowidget.fragments.SubscriptionFragment;
import com.alvefen.memowidget.notice.FirestoreNoticeListFragment;
import com.alvefen.memowidget.notification.MemoNotificationManager;
import com.alvefen.memowidget.notification.NotificationSettingActivity;
import com.alvefen.memowidget.ui.CommonFragmentActivity;
import com.alvefen.memowidget.ui.conflict.ConflictListFragment;
import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment;
import com.alvefen.memowidget.ui.login.SocialLoginFragment;
import com.alvefen.memowidget.ui.trash.TrashListFragment;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

import unnamed.AccountWithdrawalViewModel;
import unnamed.AccountWithdrawalViewModelEnabledKey;
import unnamed.AccountWithdrawalViewModelEnabledValue;
import unnamed.AccountWithdrawalViewModelKey;
import unnamed.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import unnamed.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import unnamed.ApiModule;
import unnamed.ApiModule_ProvideGsonFactory;
import unnamed.ApiModule_ProvideRetrofitFactory;
import unnamed.ApiModule_ProvideSerializerFactory;
import unnamed.ApiService;
import unnamed.AppConfig;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import unnamed.AppPreferences;
import unnamed.AppStartSkipStore;
import unnamed.AuthService;
import unnamed.BackupManager;
import unnamed.ConflictViewModelEnabledKey;
import unnamed.ConflictViewModelEnabledValue;
import unnamed.ConflictViewModelKey;
import unnamed.DataHelper;
import dagger.internal.DoubleCheck;
import unnamed.FirestoreManager;
import unnamed.FirstActivity_MembersInjector;
import unnamed.FirstscreenDataManager;
import unnamed.FirstscreenFragment_MembersInjector;
import unnamed.FirstscreenViewModel;
import unnamed.FirstscreenViewModelEnabledKey;
import unnamed.FirstscreenViewModelEnabledValue;
import unnamed.FirstscreenViewModelKey;
import unnamed.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import unnamed.ItemListUseCase;
import dagger.internal.LazyClassKeyMap;
import dagger.hilt.android.ViewModelLifecycle;
import unnamed.LockscreenViewModelEnabledKey;
import unnamed.LockscreenViewModelEnabledValue;
import unnamed.LockscreenViewModelKey;
import unnamed.LoginViewModel;
import unnamed.MainListViewModel;
import unnamed.MainListViewModel_Factory;
import unnamed.MainListViewModel_MembersInjector;
import unnamed.MainListViewModelEnabledKey;
import unnamed.MainListViewModelEnabledValue;
import unnamed.MainListViewModelKey;
import unnamed.MemoComponent;
import unnamed.MemoConfigureViewModel;
import unnamed.MemoConfigureViewModel_Factory;
import unnamed.MemoConfigureViewModel_MembersInjector;
import unnamed.MemoConfigureWidgetActivity_MembersInjector;
import unnamed.MemoMainActivity_MembersInjector;
import unnamed.MemoSyncStartManager;
import unnamed.MemoWidgetApplication_MembersInjector;
import unnamed.MemoWidgetPrefs;
import unnamed.NoticeViewModel;
import com.alvefen.memowidget.viewmodels.MemoOnboardViewModel;
import unnamed.NotificationViewModelEnabledKey;
import unnamed.NotificationViewModelEnabledValue;
import unnamed.NotificationViewModelKey;
import unnamed.OnboardFirstscreenFragment_MembersInjector;
import com.alvefen.memowidget.ui.conflict.ConflictListViewModel;
import unnamed.OnboardingViewModel_Factory;
import unnamed.OnboardingViewModel_MembersInjector;
import unnamed.OnboardingViewModelEnabledKey;
import unnamed.OnboardingViewModelEnabledValue;
import unnamed.OnboardingViewModelKey;
import unnamed.LocationHelper;
import unnamed.PopupSocialLoginFragment_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import unnamed.RemoteConfigHelper;
import com.alvefen.memowidget.viewmodels.MemoSelectFromWidgetViewModel;
import unnamed.ReminderViewModelEnabledKey;
import unnamed.ReminderViewModelEnabledValue;
import unnamed.ReminderViewModelKey;
import unnamed.RetainedHelper;
import unnamed.RevenueCatManager;
import unnamed.SearchHelper;
import unnamed.SearchKeywordFragment_MembersInjector;
import unnamed.SearchViewModelEnabledKey;
import unnamed.SearchViewModelEnabledValue;
import unnamed.SettingFragment_MembersInjector;
import unnamed.SettingSyncFragment_MembersInjector;
import com.alvefen.memowidget.viewmodels.SettingViewModel;
import unnamed.BaseViewModel;
import unnamed.SettingsViewModelEnabledKey;
import unnamed.SettingsViewModelEnabledValue;
import unnamed.SettingsViewModelKey;
import unnamed.SocialLoginFragment_MembersInjector;
import unnamed.SocialLoginViewModel;
import unnamed.StateHelper;
import unnamed.StorageManager;
import unnamed.StringConstants;
import unnamed.SubscriptionFragment_MembersInjector;
import unnamed.SubscriptionViewModel;
import unnamed.SubscriptionViewModelEnabledKey;
import unnamed.SubscriptionViewModelEnabledValue;
import unnamed.SubscriptionViewModelKey;
import unnamed.SyncViewModel;
import unnamed.SyncViewModelEnabledKey;
import unnamed.SyncViewModelEnabledValue;
import unnamed.SyncViewModelKey;
import unnamed.TagConstants;
import unnamed.TrashViewModelEnabledKey;
import unnamed.TrashViewModelEnabledValue;
import unnamed.TrashViewModelKey;
import unnamed.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import unnamed.WeatherService;
import com.alvefen.memowidget.viewmodels.TrashListViewModel;
import unnamed.WeatherViewModel_Factory;
import unnamed.WeatherViewModel_MembersInjector;
import unnamed.WeatherViewModelEnabledKey;
import unnamed.WeatherViewModelEnabledValue;
import unnamed.WeatherViewModelKey;
import unnamed.WidgetViewModelEnabledKey;
import unnamed.WidgetViewModelEnabledValue;

/**
 * Entry point: callers get a Builder, supply the application context module and call build to get
 * the root MemoComponent.
 */
public final class DaggerMemoComponent {
  /**
   * Returns a fresh Builder each time, so separate calls produce separate root components that
   * share no cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required; build fails while this is still null.
     */
    private ApplicationContextModule appModule;

    /**
     * No setter exists for this module, so build always creates it; until then the field stays
     * null.
     */
    private ApiModule viewModelModule;

    private Builder() {
    }

    /**
     * Rejects null at once and returns the same builder so calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public MemoComponent build() {
      // Throws IllegalStateException when applicationContextModule was never called. Most root
      // bindings below need the application Context this module supplies.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      // Falls back to a default ApiModule, which the root switch uses for Gson, Retrofit and the
      // AppStartSkipStore serializer.
      if (viewModelModule == null) {
        this.viewModelModule = new ApiModule();
      }
      return new MemoComponentImpl(appModule, viewModelModule);
    }
  }

  /**
   * Root component: holds the application-wide providers and hands out activity-retained builders.
   * Every child component reaches shared objects through its reference to this instance.
   */
  private static final class MemoComponentImpl extends MemoComponent {
    private final ApiModule viewModelModule;

    private final ApplicationContextModule appModule;

    /**
     * Self reference given to each SwitchingProvider so that a case can reach sibling providers
     * and the stored modules.
     */
    private final MemoComponentImpl memoComponentImpl = this;

    /**
     * Each Provider field is set once in initialize, then returns the same instance on every get
     * for the life of this component.
     */
    Provider<RoomDataManager> roomDataManagerProvider;

    Provider<FirestoreManager> firestoreManagerProvider;

    Provider<StorageManager> storageManagerProvider;

    Provider<MemoWidgetPrefs> preferenceHelperProvider;

    Provider<DataHelper> dataHelperProvider;

    /**
     * Holds the single RevenueCatManager, which case 3 builds from MemoWidgetPrefs and DataHelper.
     */
    Provider<RevenueCatManager> memoSyncProvider;

    /**
     * Holds the single AuthService, which needs the RevenueCatManager from memoSyncProvider.
     */
    Provider<AuthService> widgetUpdaterProvider;

    /**
     * Holds the single MemoSyncStartManager. Its first get may also build AuthService and
     * RevenueCatManager if nothing has asked for them yet.
     */
    Provider<MemoSyncStartManager> reminderSchedulerProvider;

    Provider<MemoNotificationManager> notificationManagerProvider;

    Provider<AppConfig> appConfigProvider;

    Provider<Gson> gsonProvider;

    /**
     * Holds the AppStartSkipStore made by the ApiModule serializer method, which needs the Gson
     * from gsonProvider.
     */
    Provider<AppStartSkipStore> serializerProvider;

    Provider<RemoteConfigHelper> remoteConfigHelperProvider;

    Provider<HomeWatcher> homeWatcherProvider;

    Provider<FirstscreenDataManager> roomRepositoryProvider;

    Provider<AccountWithdrawalLocalDataCleaner> accountCleanerProvider;

    Provider<BackupManager> backupManagerProvider;

    Provider<Retrofit> retrofitProvider;

    Provider<ApiService> apiServiceProvider;

    Provider<WeatherService> lockscreenSourceProvider;

    Provider<AppPreferences> weatherSourceProvider;

    Provider<WeatherRepository> weatherRepositoryProvider;

    Provider<LocationHelper> pinlockSessionProvider;

    /**
     * The modules are stored before initialize runs because every provider get reads appModule or
     * viewModelModule from this instance.
     */
    MemoComponentImpl(ApplicationContextModule appModuleParam, ApiModule viewModelModuleParam) {
      this.viewModelModule = viewModelModuleParam;
      this.appModule = appModuleParam;
      initialize(appModuleParam, viewModelModuleParam);

    }

    /**
     * Wraps all 23 SwitchingProviders (ids 0 to 22) in DoubleCheck, so each binding is created at
     * most once, under a lock, on its first get. No get happens in this method, so the assignment
     * order need not follow dependency order. For example, memoSyncProvider (id 3) is assigned
     * after ids 4 and 5, yet case 3 reads those fields only when it runs, after all are set.
     */
    private void initialize(final ApplicationContextModule appModuleParam,
        final ApiModule viewModelModuleParam) {
      // The id given here must match the case that builds type T. The switch casts its result
      // unchecked, so a wrong id shows up as a ClassCastException where the value is used.
      this.roomDataManagerProvider = DoubleCheck.provider(new SwitchingProvider<RoomDataManager>(memoComponentImpl, 0));
      this.firestoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<FirestoreManager>(memoComponentImpl, 1));
      this.storageManagerProvider = DoubleCheck.provider(new SwitchingProvider<StorageManager>(memoComponentImpl, 2));
      this.preferenceHelperProvider = DoubleCheck.provider(new SwitchingProvider<MemoWidgetPrefs>(memoComponentImpl, 4));
      this.dataHelperProvider = DoubleCheck.provider(new SwitchingProvider<DataHelper>(memoComponentImpl, 5));
      this.memoSyncProvider = DoubleCheck.provider(new SwitchingProvider<RevenueCatManager>(memoComponentImpl, 3));
      this.widgetUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<AuthService>(memoComponentImpl, 7));
      // reminderSchedulerProvider (id 6) is assigned after widgetUpdaterProvider (id 7), which
      // case 6 needs, but the order would not matter either way.
      this.reminderSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<MemoSyncStartManager>(memoComponentImpl, 6));
      this.notificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<MemoNotificationManager>(memoComponentImpl, 8));
      this.appConfigProvider = DoubleCheck.provider(new SwitchingProvider<AppConfig>(memoComponentImpl, 9));
      this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(memoComponentImpl, 11));
      this.serializerProvider = DoubleCheck.provider(new SwitchingProvider<AppStartSkipStore>(memoComponentImpl, 10));
      this.remoteConfigHelperProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigHelper>(memoComponentImpl, 12));
      this.homeWatcherProvider = DoubleCheck.provider(new SwitchingProvider<HomeWatcher>(memoComponentImpl, 13));
      this.roomRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FirstscreenDataManager>(memoComponentImpl, 14));
      this.accountCleanerProvider = DoubleCheck.provider(new SwitchingProvider<AccountWithdrawalLocalDataCleaner>(memoComponentImpl, 15));
      this.backupManagerProvider = DoubleCheck.provider(new SwitchingProvider<BackupManager>(memoComponentImpl, 16));
      // Retrofit (id 18) comes before ApiService (id 17), though case 17 fetches retrofitProvider
      // only at get time.
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(memoComponentImpl, 18));
      this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(memoComponentImpl, 17));
      this.lockscreenSourceProvider = DoubleCheck.provider(new SwitchingProvider<WeatherService>(memoComponentImpl, 19));
      this.weatherSourceProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(memoComponentImpl, 21));
      this.weatherRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WeatherRepository>(memoComponentImpl, 20));
      this.pinlockSessionProvider = DoubleCheck.provider(new SwitchingProvider<LocationHelper>(memoComponentImpl, 22));
    }

    /**
     * Fills the two fields MemoRepository takes by member injection, using the shared
     * RoomDataManager and FirestoreManager. It returns the same object so the call can be chained
     * after construction.
     */
    private MemoRepository injectMemoRepository(MemoRepository instance) {
      MemoRepository_MembersInjector.injectRoomDataManager(instance, roomDataManagerProvider.get());
      MemoRepository_MembersInjector.injectFirestoreManager(instance, firestoreManagerProvider.get());
      return instance;
    }

    /**
     * Called for the application object; delegates to the helper that sets its five fields.
     */
    @Override
    public void injectMemoWidgetApplication(MemoWidgetApplication application) {
      injectMemoWidgetApplication2(application);
    }

    /**
     * Unless earlier gets already did so, this builds RoomDataManager, FirestoreManager and
     * StorageManager. It then builds RevenueCatManager with its prefs and DataHelper, and
     * MemoSyncStartManager with AuthService and a new MemoRepository.
     */
    private MemoWidgetApplication injectMemoWidgetApplication2(MemoWidgetApplication instance) {
      MemoWidgetApplication_MembersInjector.injectRoomDataManager(instance, roomDataManagerProvider.get());
      MemoWidgetApplication_MembersInjector.injectFirestoreManager(instance, firestoreManagerProvider.get());
      MemoWidgetApplication_MembersInjector.injectStorageManager(instance, storageManagerProvider.get());
      MemoWidgetApplication_MembersInjector.injectRevenueCatManager(instance, memoSyncProvider.get());
      MemoWidgetApplication_MembersInjector.injectMemoSyncStartManager(instance, reminderSchedulerProvider.get());
      return instance;
    }

    /**
     * Returns an empty immutable set, so this graph gives no value for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns the cached RevenueCatManager; the first call also creates the MemoWidgetPrefs and
     * DataHelper it is built from.
     */
    @Override
    public RevenueCatManager getStore() {
      return memoSyncProvider.get();
    }

    /**
     * Each call makes a new builder tied to this root, and the caller must set a
     * SavedStateHandleHolder before build.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(memoComponentImpl);
    }

    // A new, injected repository on every call.
    MemoRepository createMemoRepository() {
      return injectMemoRepository(MemoRepository_Factory.newInstance());
    }

    /**
     * Exposes the shared notification manager; creating it the first time also creates
     * RoomDataManager.
     */
    @Override
    public MemoNotificationManager memoNotificationManager() {
      return notificationManagerProvider.get();
    }

    /**
     * Exposes the shared RoomDataManager. The same instance goes to MemoRepository, the
     * notification manager, FirstscreenDataManager, the account cleaner and several view models.
     */
    @Override
    public RoomDataManager roomDataManager() {
      return roomDataManagerProvider.get();
    }

    // Creates the binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The root whose providers and appModule a case reads when it runs.
       */
      private final MemoComponentImpl memoComponentImpl;

      /**
       * Picks the switch case; fixed when the provider is constructed.
       */
      private final int id;

      SwitchingProvider(MemoComponentImpl memoComponentImpl, int id) {
        this.memoComponentImpl = memoComponentImpl;
        this.id = id;
      }

      /**
       * Builds a new object on every call; the caching comes from the DoubleCheck wrapper in
       * initialize. Dependencies are fetched through the root's providers, so asking for one id
       * may build others first.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // com.alvefen.memowidget.db.RoomDataManager
          // Every case that needs a Context gets the application context from
          // ApplicationContextModule.
          return (T) new RoomDataManager(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule));

          case 1:
          // The Firestore and storage managers come from static DatabaseModule methods that take
          // no arguments.
          return (T) DatabaseModule_ProvideFirestoreManagerFactory.provideFirestoreManager();

          case 2:
          return (T) DatabaseModule_ProvideStorageManagerFactory.provideStorageManager();

          case 3:
          // Example chain: the first get on id 3 calls preferenceHelperProvider (id 4) and
          // dataHelperProvider (id 5), each building its object once, and passes both here. Later
          // gets of 4 or 5 return those same objects.
          return (T) new RevenueCatManager(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule), memoComponentImpl.preferenceHelperProvider.get(), memoComponentImpl.dataHelperProvider.get());

          case 4:
          return (T) new MemoWidgetPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule));

          case 5:
          return (T) new DataHelper(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule));

          case 6:
          // Calls createMemoRepository rather than a provider, so MemoSyncStartManager gets its
          // own repository, separate from the ones given to view models. Getting
          // widgetUpdaterProvider here may in turn build AuthService and, through it,
          // RevenueCatManager.
          return (T) new MemoSyncStartManager(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule), memoComponentImpl.createMemoRepository(), memoComponentImpl.widgetUpdaterProvider.get(), memoComponentImpl.firestoreManagerProvider.get(), memoComponentImpl.storageManagerProvider.get());

          case 7:
          // Depends on id 3, and case 3 asks for no AuthService, so these two bindings form no
          // cycle.
          return (T) new AuthService(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule), memoComponentImpl.memoSyncProvider.get());

          case 8: // com.alvefen.memowidget.notification.MemoNotificationManager
          return (T) new MemoNotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule), memoComponentImpl.roomDataManagerProvider.get());

          case 9:
          return (T) new AppConfig(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule));

          case 10:
          // The serializer takes the ApiModule, the context and the cached Gson from id 11, so it
          // shares that Gson with any other user of gsonProvider.
          return (T) ApiModule_ProvideSerializerFactory.provideSerializer(memoComponentImpl.viewModelModule, ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule), memoComponentImpl.gsonProvider.get());

          case 11: // com.google.gson.Gson
          return (T) ApiModule_ProvideGsonFactory.provideGson(memoComponentImpl.viewModelModule);

          case 12:
          return (T) DatabaseModule_ProvideRemoteConfigHelperFactory.provideRemoteConfigHelper(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule));

          case 13: // com.alvefen.memowidget.firstscreen.helper.HomeWatcher
          return (T) new HomeWatcher(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule));

          case 14:
          // Wraps the shared RoomDataManager and needs no Context.
          return (T) new FirstscreenDataManager(memoComponentImpl.roomDataManagerProvider.get());

          case 15: // com.alvefen.memowidget.data.AccountWithdrawalLocalDataCleaner
          // Takes the shared RoomDataManager and notification manager. Both come from cached
          // providers, so the notification manager holds the same RoomDataManager as this cleaner.
          return (T) new AccountWithdrawalLocalDataCleaner(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule), memoComponentImpl.roomDataManagerProvider.get(), memoComponentImpl.notificationManagerProvider.get());

          case 16:
          return (T) new BackupManager(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule));

          case 17:
          // ApiService and the Retrofit it wraps are both single instances. Every StateHelper in
          // the view-model component receives this same ApiService.
          return (T) new ApiService(memoComponentImpl.retrofitProvider.get());

          case 18: // retrofit2.Retrofit
          return (T) ApiModule_ProvideRetrofitFactory.provideRetrofit(memoComponentImpl.viewModelModule, ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule));

          case 19:
          // No dependencies. The one WeatherService is shared by WeatherRepository and
          // FirstscreenViewModel.
          return (T) new WeatherService();

          case 20: // com.alvefen.memowidget.firstscreen.data.WeatherRepository
          // Combines the shared WeatherService (id 19) and AppPreferences (id 21).
          return (T) new WeatherRepository(memoComponentImpl.lockscreenSourceProvider.get(), memoComponentImpl.weatherSourceProvider.get());

          case 21:
          return (T) new AppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(memoComponentImpl.appModule));

          case 22:
          return (T) new LocationHelper();

          // Reached only if a provider was made with an id outside 0 to 22; the AssertionError
          // carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for an activity-retained component; callers must call savedStateHandleHolder before
   * build.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final MemoComponentImpl memoComponentImpl;

    private SavedStateHandleHolder lifecycle;

    private ActivityRetainedCBuilder(MemoComponentImpl memoComponentImpl) {
      this.memoComponentImpl = memoComponentImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder lifecycle) {
      // Rejects null at once, so build only has to check that the setter was called.
      this.lifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws IllegalStateException if savedStateHandleHolder was never called.
      Preconditions.checkBuilderRequirement(lifecycle, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(memoComponentImpl, lifecycle);
    }
  }

  /**
   * Component that outlives configuration changes of one activity. It creates activity builders
   * and view-model builders that point back to it and to the root.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final MemoComponentImpl memoComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Cached per retained component, so repeated getActivityRetainedLifecycle calls return the
     * same object.
     */
    Provider<ActivityRetainedLifecycle> lifecycleProvider;

    ActivityRetainedComponentImpl(MemoComponentImpl memoComponentImpl,
        SavedStateHandleHolder lifecycleParam) {
      this.memoComponentImpl = memoComponentImpl;

      initialize(lifecycleParam);

    }

    private void initialize(final SavedStateHandleHolder lifecycleParam) {
      // The only binding at this scope; it is wrapped in DoubleCheck like the root providers.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(memoComponentImpl, activityRetainedComponentImpl, 0));
    }

    /**
     * Each activity gets its own builder, sharing this retained component and the root.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(memoComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final MemoComponentImpl memoComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(MemoComponentImpl memoComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.memoComponentImpl = memoComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0:
          // Delegates to the library's lifecycle factory. This id 0 is unrelated to the root
          // switch's id 0.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for one activity's component; an Activity must be set before build.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final MemoComponentImpl memoComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityCBuilder(MemoComponentImpl memoComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.memoComponentImpl = memoComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException when activity was never set.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(memoComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Per-activity component: sets fields on the activities that need graph objects and supplies the
   * view-model factory pieces and fragment builders.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final MemoComponentImpl memoComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Keeps references to both parent components for the builders it creates.
     */
    ActivityComponentImpl(MemoComponentImpl memoComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.memoComponentImpl = memoComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    /**
     * No member of this activity is set from the graph; several other activities below also have
     * empty bodies.
     */
    @Override
    public void injectOnboardActivity(OnboardActivity activity) {
    }

    @Override
    public void injectMemoSelectFromWidgetActivity(MemoSelectFromWidgetActivity activity) {
    }

    /**
     * Goes through the same FirstActivity_MembersInjector call used for FirstActivity, so this
     * activity also receives the shared HomeWatcher.
     */
    @Override
    public void injectFirstSettingActivity(FirstSettingActivity activity) {
      injectFirstSettingActivity2(activity);
    }

    @Override
    public void injectFirstscreenOnboardActivity(FirstscreenOnboardActivity activity) {
    }

    @Override
    public void injectMemoConfigureWidgetActivity(MemoConfigureWidgetActivity activity) {
      injectMemoConfigureWidgetActivity2(activity);
    }

    @Override
    public void injectCommonFragmentActivity(CommonFragmentActivity activity) {
    }

    @Override
    public void injectFirstActivity(FirstActivity activity) {
      injectFirstActivity2(activity);
    }

    @Override
    public void injectMemoMainActivity(MemoMainActivity activity) {
      injectMemoMainActivity2(activity);
    }

    @Override
    public void injectBackgroundImageSearchActivity(BackgroundImageSearchActivity activity) {
    }

    @Override
    public void injectNotificationSettingActivity(NotificationSettingActivity activity) {
    }

    @Override
    public void injectMemoTrashActivity(MemoTrashActivity activity) {
    }

    /**
     * Each call returns a new fragment builder bound to this activity component and its parents.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(memoComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * Pairs the view-model enabled map with a fresh ViewModelCBuilder bound to the retained
     * component rather than this activity component. View models built through it therefore see
     * only root and retained-scope objects.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelEnabledMap(), new ViewModelCBuilder(memoComponentImpl, activityRetainedComponentImpl));
    }

    /**
     * Sets five fields from the root's cached providers; each get may construct its binding on
     * first use.
     */
    private MemoConfigureWidgetActivity injectMemoConfigureWidgetActivity2(
        MemoConfigureWidgetActivity instance) {
      MemoConfigureWidgetActivity_MembersInjector.injectRoomDataManager(instance, memoComponentImpl.roomDataManagerProvider.get());
      MemoConfigureWidgetActivity_MembersInjector.injectSessionManager(instance, memoComponentImpl.widgetUpdaterProvider.get());
      MemoConfigureWidgetActivity_MembersInjector.injectStorageManager(instance, memoComponentImpl.storageManagerProvider.get());
      MemoConfigureWidgetActivity_MembersInjector.injectAppConfig(instance, memoComponentImpl.appConfigProvider.get());
      MemoConfigureWidgetActivity_MembersInjector.injectMemoNotificationManager(instance, memoComponentImpl.notificationManagerProvider.get());
      return instance;
    }

    /**
     * Sets only the HomeWatcher. It is the root's single instance, so every FirstActivity sees the
     * same watcher.
     */
    private FirstActivity injectFirstActivity2(FirstActivity instance) {
      FirstActivity_MembersInjector.injectHomeWatcher(instance, memoComponentImpl.homeWatcherProvider.get());
      return instance;
    }

    private FirstSettingActivity injectFirstSettingActivity2(FirstSettingActivity instance) {
      FirstActivity_MembersInjector.injectHomeWatcher(instance, memoComponentImpl.homeWatcherProvider.get());
      return instance;
    }

    /**
     * AppStartSkipStore comes from serializerProvider, so injecting this activity may trigger Gson
     * creation on first use.
     */
    private MemoMainActivity injectMemoMainActivity2(MemoMainActivity instance) {
      MemoMainActivity_MembersInjector.injectAppStartSkipStore(instance, memoComponentImpl.serializerProvider.get());
      MemoMainActivity_MembersInjector.injectSessionManager(instance, memoComponentImpl.widgetUpdaterProvider.get());
      MemoMainActivity_MembersInjector.injectStorageManager(instance, memoComponentImpl.storageManagerProvider.get());
      MemoMainActivity_MembersInjector.injectRemoteConfigHelper(instance, memoComponentImpl.remoteConfigHelperProvider.get());
      MemoMainActivity_MembersInjector.injectMemoNotificationManager(instance, memoComponentImpl.notificationManagerProvider.get());
      return instance;
    }

    /**
     * Rebuilds the map on every call and wraps it with LazyClassKeyMap, exposing it as a Map keyed
     * by Class.
     */
    public Map<Class<?>, Boolean> getViewModelEnabledMap() {
      return LazyClassKeyMap.of(buildViewModelEnabledMap());
    }

    /**
     * Lists the 15 view models this graph can create, each with its enabled flag. Keys must be
     * distinct, because Guava's ImmutableMap.Builder throws IllegalArgumentException on a
     * duplicate key at build time.
     */
    ImmutableMap buildViewModelEnabledMap() {
      // The expected size only presizes the builder; it does not cap how many entries can be
      // added.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(15);
      builder.put(AccountWithdrawalViewModelEnabledKey.key, AccountWithdrawalViewModelEnabledValue.enabled());
      builder.put(SettingsViewModelEnabledKey.key, SettingsViewModelEnabledValue.enabled());
      builder.put(OnboardingViewModelEnabledKey.key, OnboardingViewModelEnabledValue.enabled());
      builder.put(FirstscreenViewModelEnabledKey.key, FirstscreenViewModelEnabledValue.enabled());
      builder.put(LockscreenViewModelEnabledKey.key, LockscreenViewModelEnabledValue.enabled());
      builder.put(MainListViewModelEnabledKey.key, MainListViewModelEnabledValue.enabled());
      builder.put(TrashViewModelEnabledKey.key, TrashViewModelEnabledValue.enabled());
      builder.put(SyncViewModelEnabledKey.key, SyncViewModelEnabledValue.enabled());
      builder.put(NotificationViewModelEnabledKey.key, NotificationViewModelEnabledValue.enabled());
      builder.put(ReminderViewModelEnabledKey.key, ReminderViewModelEnabledValue.enabled());
      builder.put(SubscriptionViewModelEnabledKey.key, SubscriptionViewModelEnabledValue.enabled());
      builder.put(WidgetViewModelEnabledKey.key, WidgetViewModelEnabledValue.enabled());
      builder.put(ConflictViewModelEnabledKey.key, ConflictViewModelEnabledValue.enabled());
      builder.put(SearchViewModelEnabledKey.key, SearchViewModelEnabledValue.enabled());
      builder.put(WeatherViewModelEnabledKey.key, WeatherViewModelEnabledValue.enabled());
      return builder.build();
    }
  }

  /**
   * Builder for a view-model component; both savedStateHandle and viewModelLifecycle are required
   * before build.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final MemoComponentImpl memoComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle lifecycleOwner;

    private ViewModelCBuilder(MemoComponentImpl memoComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.memoComponentImpl = memoComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle owner) {
      this.lifecycleOwner = Preconditions.checkNotNull(owner);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Each check throws IllegalStateException if its setter was skipped.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(memoComponentImpl, activityRetainedComponentImpl, savedStateHandle, lifecycleOwner);
    }
  }

  /**
   * Component for one view model's creation. It holds the SavedStateHandle, one provider per view
   * model, and helper factory methods that build new StateHelper-based objects on each call.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final MemoComponentImpl memoComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Passed to AccountWithdrawalViewModel and MemoConfigureViewModel, giving them the saved state
     * of the view model being created.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Providers at this scope are plain SwitchingProviders without DoubleCheck, so each get builds
     * a new view model.
     */
    Provider<AccountWithdrawalViewModel> mainViewModelProvider;

    Provider<BaseViewModel> settingsViewModelProvider;

    Provider<ConflictListViewModel> onboardingViewModelProvider;

    Provider<NoticeViewModel> firstscreenViewModelProvider;

    Provider<FirstscreenViewModel> lockscreenViewModelProvider;

    Provider<MainListViewModel> memoListViewModelProvider;

    Provider<MemoConfigureViewModel> trashViewModelProvider;

    Provider<SyncViewModel> syncViewModelProvider;

    Provider<MemoOnboardViewModel> notificationViewModelProvider;

    Provider<MemoSelectFromWidgetViewModel> reminderViewModelProvider;

    Provider<LoginViewModel> subscriptionViewModelProvider;

    Provider<SettingViewModel> widgetViewModelProvider;

    Provider<SocialLoginViewModel> conflictViewModelProvider;

    Provider<SubscriptionViewModel> searchViewModelProvider;

    Provider<TrashListViewModel> weatherViewModelProvider;

    ViewModelComponentImpl(MemoComponentImpl memoComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle lifecycleOwnerParam) {
      this.memoComponentImpl = memoComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, lifecycleOwnerParam);

    }

    /**
     * Creates its own StateHelper; it shares none with searchHelper or itemListUseCase.
     */
    RetainedHelper retainedHelper() {
      return new RetainedHelper(stateHelper());
    }

    SearchHelper searchHelper() {
      return new SearchHelper(stateHelper());
    }

    /**
     * A new StateHelper on every call, built around the root's single BackupManager and
     * ApiService. For example, building SyncViewModel (case 7) calls searchHelper and
     * retainedHelper, which yields two StateHelper objects that both hold the same BackupManager
     * and ApiService.
     */
    StateHelper stateHelper() {
      return new StateHelper(memoComponentImpl.backupManagerProvider.get(), memoComponentImpl.apiServiceProvider.get());
    }

    ItemListUseCase itemListUseCase() {
      return new ItemListUseCase(stateHelper());
    }

    /**
     * Assigns 15 providers with ids 0 to 14, matching the cases of this component's
     * SwitchingProvider. The id-to-type pairing must match those cases, as at the root.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle lifecycleOwnerParam) {
      this.mainViewModelProvider = new SwitchingProvider<AccountWithdrawalViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.settingsViewModelProvider = new SwitchingProvider<BaseViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.onboardingViewModelProvider = new SwitchingProvider<ConflictListViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.firstscreenViewModelProvider = new SwitchingProvider<NoticeViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.lockscreenViewModelProvider = new SwitchingProvider<FirstscreenViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.memoListViewModelProvider = new SwitchingProvider<MainListViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.trashViewModelProvider = new SwitchingProvider<MemoConfigureViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.syncViewModelProvider = new SwitchingProvider<SyncViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.notificationViewModelProvider = new SwitchingProvider<MemoOnboardViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      this.reminderViewModelProvider = new SwitchingProvider<MemoSelectFromWidgetViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.subscriptionViewModelProvider = new SwitchingProvider<LoginViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      this.widgetViewModelProvider = new SwitchingProvider<SettingViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      this.conflictViewModelProvider = new SwitchingProvider<SocialLoginViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      this.searchViewModelProvider = new SwitchingProvider<SubscriptionViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      this.weatherViewModelProvider = new SwitchingProvider<TrashListViewModel>(memoComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
    }

    /**
     * Sets RoomDataManager, through OnboardingViewModel_MembersInjector, on the
     * ConflictListViewModel that case 2 constructs with a new repository.
     */
    private ConflictListViewModel injectOnboardingViewModel2(ConflictListViewModel instance) {
      OnboardingViewModel_MembersInjector.injectRoomDataManager(instance, memoComponentImpl.roomDataManagerProvider.get());
      return instance;
    }

    /**
     * Same field injection for the TrashListViewModel that case 14 creates.
     */
    private TrashListViewModel injectWeatherViewModel2(TrashListViewModel instance) {
      WeatherViewModel_MembersInjector.injectRoomDataManager(instance, memoComponentImpl.roomDataManagerProvider.get());
      return instance;
    }

    /**
     * Runs after the factory construction in case 5 and adds the shared RoomDataManager.
     */
    private MainListViewModel injectMainListViewModel2(MainListViewModel instance) {
      MainListViewModel_MembersInjector.injectRoomDataManager(instance, memoComponentImpl.roomDataManagerProvider.get());
      return instance;
    }

    private MemoConfigureViewModel injectMemoConfigureViewModel2(
        MemoConfigureViewModel instance) {
      MemoConfigureViewModel_MembersInjector.injectRoomDataManager(instance, memoComponentImpl.roomDataManagerProvider.get());
      return instance;
    }

    /**
     * Wraps the 15 class-keyed providers with LazyClassKeyMap. The map is rebuilt on each call,
     * but the providers in it are the ones created in initialize.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.of(buildHiltViewModelMap());
    }

    /**
     * An empty immutable map: no view model here is registered for assisted creation.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Same 15-entry layout and duplicate-key rule as the enabled map. Two entries take their keys
     * from TagConstants.tag and StringConstants.label instead of a Key class, and these must still
     * differ from every other key for build to succeed.
     */
    ImmutableMap buildHiltViewModelMap() {
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(15);
      builder.put(AccountWithdrawalViewModelKey.key, mainViewModelProvider);
      builder.put(SettingsViewModelKey.key, settingsViewModelProvider);
      builder.put(OnboardingViewModelKey.key, onboardingViewModelProvider);
      builder.put(FirstscreenViewModelKey.key, firstscreenViewModelProvider);
      builder.put(LockscreenViewModelKey.key, lockscreenViewModelProvider);
      builder.put(MainListViewModelKey.key, memoListViewModelProvider);
      builder.put(TrashViewModelKey.key, trashViewModelProvider);
      builder.put(SyncViewModelKey.key, syncViewModelProvider);
      builder.put(NotificationViewModelKey.key, notificationViewModelProvider);
      builder.put(ReminderViewModelKey.key, reminderViewModelProvider);
      builder.put(SubscriptionViewModelKey.key, subscriptionViewModelProvider);
      builder.put(TagConstants.tag, widgetViewModelProvider);
      builder.put(ConflictViewModelKey.key, conflictViewModelProvider);
      builder.put(StringConstants.label, searchViewModelProvider);
      builder.put(WeatherViewModelKey.key, weatherViewModelProvider);
      return builder.build();
    }

    // Creates the view model selected by id; these are not cached.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final MemoComponentImpl memoComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(MemoComponentImpl memoComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.memoComponentImpl = memoComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      /**
       * Builds a new instance on every call. Root bindings are reached through
       * viewModelComponentImpl.memoComponentImpl, the same root object as this provider's own
       * memoComponentImpl field.
       */
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Receives the saved state of the view model being created, plus the shared AuthService
          // and account cleaner.
          return (T) new AccountWithdrawalViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponentImpl.memoComponentImpl.appModule), viewModelComponentImpl.memoComponentImpl.widgetUpdaterProvider.get(), viewModelComponentImpl.memoComponentImpl.accountCleanerProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 1:
          return (T) new BaseViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponentImpl.memoComponentImpl.appModule));

          case 2:
          // Two steps: the OnboardingViewModel factory constructs the view model around a new
          // MemoRepository, then injectOnboardingViewModel2 sets its RoomDataManager.
          return (T) viewModelComponentImpl.injectOnboardingViewModel2(OnboardingViewModel_Factory.newInstance(viewModelComponentImpl.memoComponentImpl.createMemoRepository()));

          case 3:
          // itemListUseCase creates a new StateHelper for this view model alone.
          return (T) new NoticeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponentImpl.memoComponentImpl.appModule), viewModelComponentImpl.itemListUseCase());

          case 4:
          // LockscreenRepository is constructed fresh here. WeatherService,
          // FirstscreenDataManager, WeatherRepository and LocationHelper are the root's single
          // instances.
          return (T) new FirstscreenViewModel(new LockscreenRepository(), viewModelComponentImpl.memoComponentImpl.lockscreenSourceProvider.get(), viewModelComponentImpl.memoComponentImpl.roomRepositoryProvider.get(), viewModelComponentImpl.memoComponentImpl.weatherRepositoryProvider.get(), viewModelComponentImpl.memoComponentImpl.pinlockSessionProvider.get());

          case 5:
          // The factory constructs it with a new repository and shared services, then member
          // injection gives it RoomDataManager.
          return (T) viewModelComponentImpl.injectMainListViewModel2(MainListViewModel_Factory.newInstance(viewModelComponentImpl.memoComponentImpl.createMemoRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponentImpl.memoComponentImpl.appModule), viewModelComponentImpl.memoComponentImpl.widgetUpdaterProvider.get(), viewModelComponentImpl.memoComponentImpl.firestoreManagerProvider.get(), viewModelComponentImpl.memoComponentImpl.memoSyncProvider.get()));

          case 6:
          // Like case 5, but it also receives the SavedStateHandle and StorageManager.
          return (T) viewModelComponentImpl.injectMemoConfigureViewModel2(MemoConfigureViewModel_Factory.newInstance(viewModelComponentImpl.memoComponentImpl.createMemoRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponentImpl.memoComponentImpl.appModule), viewModelComponentImpl.savedStateHandle, viewModelComponentImpl.memoComponentImpl.widgetUpdaterProvider.get(), viewModelComponentImpl.memoComponentImpl.firestoreManagerProvider.get(), viewModelComponentImpl.memoComponentImpl.storageManagerProvider.get()));

          case 7:
          // Receives two separate helpers, each with its own StateHelper; see stateHelper.
          return (T) new SyncViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponentImpl.memoComponentImpl.appModule), viewModelComponentImpl.searchHelper(), viewModelComponentImpl.retainedHelper());

          case 8:
          // Each MemoOnboardViewModel owns a new MemoRepository.
          return (T) new MemoOnboardViewModel(viewModelComponentImpl.memoComponentImpl.createMemoRepository());

          case 9:
          return (T) new MemoSelectFromWidgetViewModel(viewModelComponentImpl.memoComponentImpl.createMemoRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponentImpl.memoComponentImpl.appModule));

          case 10:
          return (T) new LoginViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponentImpl.memoComponentImpl.appModule));

          case 11:
          return (T) new SettingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponentImpl.memoComponentImpl.appModule), viewModelComponentImpl.memoComponentImpl.widgetUpdaterProvider.get(), viewModelComponentImpl.memoComponentImpl.firestoreManagerProvider.get(), viewModelComponentImpl.memoComponentImpl.storageManagerProvider.get(), viewModelComponentImpl.memoComponentImpl.remoteConfigHelperProvider.get(), viewModelComponentImpl.memoComponentImpl.roomDataManagerProvider.get());

          case 12:
          // Besides the new repository passed first, getting reminderSchedulerProvider can build
          // MemoSyncStartManager and its own separate repository on first use.
          return (T) new SocialLoginViewModel(viewModelComponentImpl.memoComponentImpl.createMemoRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponentImpl.memoComponentImpl.appModule), viewModelComponentImpl.memoComponentImpl.widgetUpdaterProvider.get(), viewModelComponentImpl.memoComponentImpl.memoSyncProvider.get(), viewModelComponentImpl.memoComponentImpl.reminderSchedulerProvider.get());

          case 13:
          return (T) new SubscriptionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponentImpl.memoComponentImpl.appModule), viewModelComponentImpl.memoComponentImpl.remoteConfigHelperProvider.get(), viewModelComponentImpl.memoComponentImpl.memoSyncProvider.get());

          case 14:
          // WeatherViewModel_Factory constructs it, then injectWeatherViewModel2 sets its
          // RoomDataManager.
          return (T) viewModelComponentImpl.injectWeatherViewModel2(WeatherViewModel_Factory.newInstance(viewModelComponentImpl.memoComponentImpl.createMemoRepository()));

          // Only ids 0 to 14 exist at this scope; any other id ends here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for one fragment's component; a Fragment must be set before build.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final MemoComponentImpl memoComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentCBuilder(MemoComponentImpl memoComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.memoComponentImpl = memoComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Throws IllegalStateException if fragment was never set.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(memoComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Per-fragment component: sets graph objects on the fragments that need them and reuses the host
   * activity's view-model factory.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    private final MemoComponentImpl memoComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    FragmentComponentImpl(MemoComponentImpl memoComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.memoComponentImpl = memoComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    /**
     * Nothing is set on this fragment; several fragments below also have empty bodies.
     */
    @Override
    public void injectOnboardFirstStep2Fragment(OnboardFirstStep2Fragment fragment) {
    }

    @Override
    public void injectOnboardFirstStep1Fragment(OnboardFirstStep1Fragment fragment) {
    }

    @Override
    public void injectSettingFragment(SettingFragment fragment) {
      injectSettingFragment2(fragment);
    }

    @Override
    public void injectSocialLoginFragment(SocialLoginFragment fragment) {
      injectSocialLoginFragment2(fragment);
    }

    @Override
    public void injectSettingAccountFragment(SettingAccountFragment fragment) {
    }

    @Override
    public void injectSettingPinlockFragment(SettingPinlockFragment fragment) {
    }

    @Override
    public void injectSubscriptionFragment(SubscriptionFragment fragment) {
      injectSubscriptionFragment2(fragment);
    }

    @Override
    public void injectTrashListFragment(TrashListFragment fragment) {
    }

    @Override
    public void injectOnboardUpdateStep1Fragment(OnboardUpdateStep1Fragment fragment) {
    }

    @Override
    public void injectFirstscreenFragment(FirstscreenFragment fragment) {
      injectFirstscreenFragment2(fragment);
    }

    @Override
    public void injectNotificationListenerPermissionBottomSheet(
        NotificationListenerPermissionBottomSheet fragment) {
    }

    @Override
    public void injectFirstscreenChooseThemeFragment(FirstscreenChooseThemeFragment fragment) {
    }

    @Override
    public void injectConflictListFragment(ConflictListFragment fragment) {
    }

    @Override
    public void injectSearchKeywordFragment(SearchKeywordFragment fragment) {
      injectSearchKeywordFragment2(fragment);
    }

    @Override
    public void injectSettingSyncFragment(SettingSyncFragment fragment) {
      injectSettingSyncFragment2(fragment);
    }

    @Override
    public void injectOnboardFirstscreenFragment(OnboardFirstscreenFragment fragment) {
      injectOnboardFirstscreenFragment2(fragment);
    }

    @Override
    public void injectPopupSocialLoginFragment(PopupSocialLoginFragment fragment) {
      injectPopupSocialLoginFragment2(fragment);
    }

    @Override
    public void injectOnboardUpdateStep2Fragment(OnboardUpdateStep2Fragment fragment) {
    }

    @Override
    public void injectFirestoreNoticeListFragment(FirestoreNoticeListFragment fragment) {
    }

    @Override
    public void injectFirstscreenSettingMainFragment(FirstscreenSettingMainFragment fragment) {
    }

    /**
     * Delegates to the owning activity component, so a fragment builds view models with the same
     * enabled map and retained component as its activity. Each call still gets a new factory
     * object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    private OnboardFirstscreenFragment injectOnboardFirstscreenFragment2(
        OnboardFirstscreenFragment instance) {
      // The notification manager is the root's single instance, shared with the activities and
      // SettingFragment.
      OnboardFirstscreenFragment_MembersInjector.injectNotificationManager(instance, memoComponentImpl.notificationManagerProvider.get());
      return instance;
    }

    /**
     * FirstscreenDataManager is the root's single instance, the same one handed to
     * FirstscreenViewModel.
     */
    private FirstscreenFragment injectFirstscreenFragment2(FirstscreenFragment instance) {
      FirstscreenFragment_MembersInjector.injectFirstscreenDataManager(instance, memoComponentImpl.roomRepositoryProvider.get());
      return instance;
    }

    private SearchKeywordFragment injectSearchKeywordFragment2(SearchKeywordFragment instance) {
      // RemoteConfigHelper is shared with MemoMainActivity, SubscriptionFragment and the settings
      // and subscription view models.
      SearchKeywordFragment_MembersInjector.injectRemoteConfigHelper(instance, memoComponentImpl.remoteConfigHelperProvider.get());
      return instance;
    }

    /**
     * The session and Firestore managers are the root's single instances.
     */
    private SettingSyncFragment injectSettingSyncFragment2(SettingSyncFragment instance) {
      SettingSyncFragment_MembersInjector.injectSessionManager(instance, memoComponentImpl.widgetUpdaterProvider.get());
      SettingSyncFragment_MembersInjector.injectFirestoreManager(instance, memoComponentImpl.firestoreManagerProvider.get());
      return instance;
    }

    private PopupSocialLoginFragment injectPopupSocialLoginFragment2(
        PopupSocialLoginFragment instance) {
      PopupSocialLoginFragment_MembersInjector.injectSessionManager(instance, memoComponentImpl.widgetUpdaterProvider.get());
      return instance;
    }

    /**
     * Sets four fields; creating the notification manager the first time also builds
     * RoomDataManager.
     */
    private SettingFragment injectSettingFragment2(SettingFragment instance) {
      SettingFragment_MembersInjector.injectSessionManager(instance, memoComponentImpl.widgetUpdaterProvider.get());
      SettingFragment_MembersInjector.injectFirestoreManager(instance, memoComponentImpl.firestoreManagerProvider.get());
      SettingFragment_MembersInjector.injectAppConfig(instance, memoComponentImpl.appConfigProvider.get());
      SettingFragment_MembersInjector.injectNotificationManager(instance, memoComponentImpl.notificationManagerProvider.get());
      return instance;
    }

    private SocialLoginFragment injectSocialLoginFragment2(SocialLoginFragment instance) {
      SocialLoginFragment_MembersInjector.injectSessionManager(instance, memoComponentImpl.widgetUpdaterProvider.get());
      return instance;
    }

    /**
     * The preference helper field receives the shared MemoWidgetPrefs, the same object
     * RevenueCatManager was built with.
     */
    private SubscriptionFragment injectSubscriptionFragment2(SubscriptionFragment instance) {
      SubscriptionFragment_MembersInjector.injectRemoteConfigHelper(instance, memoComponentImpl.remoteConfigHelperProvider.get());
      SubscriptionFragment_MembersInjector.injectPreferenceHelper(instance, memoComponentImpl.preferenceHelperProvider.get());
      return instance;
    }
  }
}
