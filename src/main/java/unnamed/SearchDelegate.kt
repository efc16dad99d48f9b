package unnamed

import android.app.Activity
import android.os.Bundle
import com.alvefen.memowidget.core.db.DbMemoGroupData

/**
 * The main screen's search: the result list is refilled with the memos whose title or text holds
 * the query (case-insensitive), then the header shows the query and the hit count.
 */
class SearchDelegate(
    private val activity: Activity,
    private val sourceProvider: () -> List<DbMemoGroupData>?,
    private val resultProvider: () -> MutableList<DbMemoGroupData>?,
    private val onResult: (String, Int) -> Unit,
    private val analyticsLogger: (String, Bundle) -> Unit
) {
    fun search(query: String) {
        val results = resultProvider() ?: return
        results.clear()
        sourceProvider().orEmpty().filterTo(results) { item ->
            val memo = item.getDbMemoData() ?: return@filterTo false
            query.isEmpty() ||
                memo.memoTitle?.contains(query, ignoreCase = true) == true ||
                memo.displayTextMemoContent?.contains(query, ignoreCase = true) == true
        }
        onResult(query, results.size)
        analyticsLogger("search", Bundle().apply { putInt("count", results.size) })
    }
}
