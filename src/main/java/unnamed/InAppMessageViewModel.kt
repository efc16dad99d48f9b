package unnamed

import androidx.lifecycle.ViewModel
import com.alvefen.memowidget.clean.data.model.AdminInAppWelcomeMessageInfo
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Loads the in-app welcome messages the admin published for a trigger and user kind. A failed
 * load is logged and delivers nothing.
 */
class InAppMessageViewModel : ViewModel() {
    fun loadWelcomeMessages(
        request: InAppMessageQuery.Request,
        onLoaded: (List<AdminInAppWelcomeMessageInfo>) -> Unit
    ) {
        FirebaseFirestore.getInstance().collection("inAppMessages")
            .whereEqualTo("trigger", request.trigger)
            .whereIn("userType", listOf(request.userType, "all"))
            .get()
            .addOnSuccessListener { snapshot -> onLoaded(snapshot.toObjects(AdminInAppWelcomeMessageInfo::class.java)) }
            .addOnFailureListener { e -> DebugLog.log("TAG", "loadWelcomeMessages: " + e.message) }
    }
}
