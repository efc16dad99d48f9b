package unnamed;

import com.alvefen.memowidget.db.RoomDataManagerEntryPoint;
import com.alvefen.memowidget.notification.MemoNotificationManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application component of the app (Hilt's generated
 * MemoWidgetApplication_HiltComponents.SingletonC). DaggerMemoComponent builds it; the application
 * holds it and the entry points the app looks up through EntryPointAccessors are read from it.
 */
public abstract class MemoComponent implements MemoWidgetApplicationInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    MemoNotificationManager.EntryPointProvider,
    RoomDataManagerEntryPoint,
    ServiceLocator2,
    SingletonComponent,
    GeneratedComponent {
}
