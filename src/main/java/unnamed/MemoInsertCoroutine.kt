/*
 * Runs an insert block and settles its optional coordinator ticket. The ticket is completed with
 * the returned row id on success, or released on any throwable, which is then rethrown.
 */
package unnamed

import com.alvefen.memowidget.LoadCoordinator

internal suspend inline fun MemoConfigureViewModel.insertMemoCoroutine(
    crossinline block: suspend () -> Int,
    ticket: LoadCoordinator.Ticket?,
): Int {
    return try {
        val rowId = block()
        ticket?.let { insertCoordinator.complete(it, rowId) }
        rowId
    } catch (t: Throwable) {
        ticket?.let { insertCoordinator.release(it) }
        throw t
    }
}
