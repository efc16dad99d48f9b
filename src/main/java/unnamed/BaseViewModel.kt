package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel

/** Base of the app's view models that keep the application context for preferences and resources. */
open class BaseViewModel(context: Context) : ViewModel() {
    protected val appContext: Context = context.applicationContext
}
