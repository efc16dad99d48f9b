package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The signed-in user's sync state on the main screen: whether a sync runs and its last message. */
class UserViewModel : ViewModel() {
    val syncing = MutableLiveData(false)
    val syncMessage = MutableLiveData<String?>()
}
