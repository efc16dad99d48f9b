package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The choice made in the notification-listener permission sheet: "ok" when the user goes on to the
 * system settings, "cancel" otherwise. The sheet observes result and closes on any value.
 */
class NotificationPermissionViewModel : ViewModel() {
    private val resultData = MutableLiveData<String>()

    val result: LiveData<String>
        get() = resultData

    fun onConfirmClick() {
        resultData.value = "ok"
    }

    fun onCancelClick() {
        resultData.value = "cancel"
    }
}
