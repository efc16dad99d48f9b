package unnamed;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-model component of the app (Hilt's generated
 * MemoWidgetApplication_HiltComponents.ViewModelC). DaggerMemoComponent extends it; Hilt's
 * HiltViewModelFactory reads the view-model map from it.
 */
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}
