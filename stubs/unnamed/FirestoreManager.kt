// TEMPORARY until the shared helpers land (the real FirestoreManager comes with the cloud-sync work)
package unnamed

class FirestoreManager private constructor() {
    companion object {
        private val instance = FirestoreManager()
        private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        @JvmStatic fun getInstance(): FirestoreManager = instance
        // A new document id for a memo, 20 characters like a document store's auto id.
        @JvmStatic fun generateSyncId(): String = (1..20).map { ID_CHARS.random() }.joinToString("")
    }
}
