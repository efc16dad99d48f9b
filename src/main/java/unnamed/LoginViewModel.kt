package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The login sheet's buttons: each click is an event name ("clickLoginGoogle", "clickLoginFacebook",
 * "clickLoginApple", "clickClose") the sheet observes.
 */
class LoginViewModel(context: Context) : ViewModel() {
    private val clicks = MutableLiveData<String?>()

    fun clickEvents(): LiveData<String?> = clicks

    fun onClick(event: String) {
        clicks.value = event
    }
}
