package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Base of the app's view models that keep the application context for preferences and resources. */
open class BaseViewModel(context: Context) : ViewModel() {
    protected val appContext: Context = context.applicationContext

    private val resultEvent = MutableLiveData<ApiResult>()

    /** The failures of this view model's use cases, for the screen to report. */
    fun getResultEvent(): LiveData<ApiResult> = resultEvent

    protected fun handleFailure(failure: ApiResult) {
        resultEvent.value = failure
    }
}
