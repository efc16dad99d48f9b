package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gap around the memo cards: in list mode a vertical gap only, in the grid modes a gap on every
 * side. The first headerCount rows (the pinned section header) get no gap.
 */
class MemoSpacingDecoration(context: Context, private var layoutMode: Int) : RecyclerView.ItemDecoration() {
    private val spacing = (8 * context.resources.displayMetrics.density).toInt()
    private var headerCount = 0

    fun setHeaderCount(count: Int) {
        headerCount = count
    }

    fun setLayoutMode(mode: Int) {
        layoutMode = mode
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position < headerCount) {
            return
        }
        val half = spacing / 2
        if (layoutMode == LayoutModeProvider.LIST) {
            outRect.set(0, half, 0, half)
        } else {
            outRect.set(half, half, half, half)
        }
    }
}
