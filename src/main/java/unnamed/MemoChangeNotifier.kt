package unnamed

/**
 * Tells the screens that registered for it that a memo was saved elsewhere (for example a todo
 * ticked on a widget), so an open editor reloads it. A listener that throws is reported through
 * onListenerFailure and the others are still told.
 */
class MemoChangeNotifier(private val onListenerFailure: (memoId: Int, error: Exception) -> Unit) {
    private val listeners = LinkedHashSet<(memoId: Int) -> Unit>()

    fun addListener(listener: (memoId: Int) -> Unit) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeListener(listener: (memoId: Int) -> Unit) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun notifyMemoId(memoId: Int) {
        val current = synchronized(listeners) { listeners.toList() }
        for (listener in current) {
            try {
                listener(memoId)
            } catch (e: Exception) {
                onListenerFailure(memoId, e)
            }
        }
    }
}
