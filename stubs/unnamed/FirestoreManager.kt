// TEMPORARY until the shared helpers land (the real FirestoreManager comes with the cloud-sync work)
package unnamed

import android.content.Context
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await

class FirestoreManager private constructor() {
    // The sign-in user's document in the "users" collection, found by its id field.
    suspend fun getFirestoreUserDocument(userId: String?): QuerySnapshot? {
        if (userId == null) return null
        return FirebaseFirestore.getInstance().collection("users").whereEqualTo("id", userId).get().await()
    }

    // Writes users/{userId} for a first sign-in and returns what was written.
    suspend fun createNewUserDocument(context: Context, userId: String, name: String): UserLoginData? {
        val data = UserLoginData(name = name, userId = userId)
        FirebaseFirestore.getInstance().collection("users").document(userId).set(data).await()
        return data
    }

    // The signed-in user's devices; each records the sync id of the memo it has open (editMemoId).
    private fun devices(userToken: String) =
        FirebaseFirestore.getInstance().collection("users").document(userToken).collection("devices")
    fun setEditingMemo(userToken: String, memoSyncId: String?, deviceId: String) {
        devices(userToken).document(deviceId).update("editMemoId", memoSyncId)
    }

    fun editingDevicesQuery(userToken: String, memoSyncId: String): Query =
        devices(userToken).whereEqualTo("editMemoId", memoSyncId)

    companion object {
        private val instance = FirestoreManager()
        private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        @JvmStatic fun getInstance(): FirestoreManager = instance
        // A new document id for a memo, 20 characters like a document store's auto id.
        @JvmStatic fun generateSyncId(): String = (1..20).map { ID_CHARS.random() }.joinToString("")
    }
}
