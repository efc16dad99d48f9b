package unnamed

/** Step-by-step traces of the lock screen's flows (unlock, dial, camera); debug builds only. */
object TraceLog {
    private const val TAG = "first-trace"

    @JvmStatic
    fun log(message: String) {
        DebugLog.log(TAG, message)
    }
}
