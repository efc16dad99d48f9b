package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * The view model the DI graph registers under the key "unnamed.SyncViewModel" (DaggerMemoComponent,
 * id 7). No screen asks for it and no code calls a member of it, so it holds only what it is
 * built with.
 */
class SyncViewModel(
    private val context: Context,
    private val searchHelper: SearchHelper,
    private val retainedHelper: RetainedHelper
) : ViewModel()
