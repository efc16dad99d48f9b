package unnamed

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.core.data.BottomSheetListItem
import com.alvefen.memowidget.core.modal.BottomsheetListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet listing choices; a tap closes it and reports the item's id, row and title.
 */
class BottomSheetListDialog(
    context: Context,
    private val items: List<BottomSheetListItem>,
    private val listener: OnListItemClickListener?
) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listAdapter = BottomsheetListAdapter(items.toMutableList())
        listAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            val item = items[position]
            listener?.onListItemClick(item.id, position, item.title)
        }
        setContentView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        })
    }
}
