package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Makes the section header rows (pinned title and divider) span the full width in the staggered
 * layout and leaves them without the gap the memo cards get.
 */
class SectionSpacingDecoration(
    private val layoutModeProvider: () -> Int,
    private val isHeader: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || !isHeader(position)) {
            return
        }
        if (layoutModeProvider() == LayoutModeProvider.STAGGERED) {
            (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
        outRect.set(0, outRect.top, 0, outRect.bottom)
    }
}
