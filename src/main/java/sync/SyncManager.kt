package sync

/**
 * The account the memo sync runs for. The debug sign-in switch in the settings hands it the user
 * id it switched to; null means no account.
 */
class SyncManager private constructor() {
    var userId: String? = null
        private set

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    companion object {
        private val instance = SyncManager()

        @JvmStatic
        fun getInstance(): SyncManager = instance
    }
}
