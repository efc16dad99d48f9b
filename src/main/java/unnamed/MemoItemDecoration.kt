package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around the rows of a memo list. The card layouts (regular and grid) get a gap on every
 * side; the thin layout lays rows edge to edge.
 */
class MemoItemDecoration(context: Context, private var layoutType: Int) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimensionPixelSize(DimenRes.CARD_MARGIN) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (layoutType == MemoLayoutConfig.plainLayout()) {
            outRect.set(0, 0, 0, 0)
        } else {
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }
}
