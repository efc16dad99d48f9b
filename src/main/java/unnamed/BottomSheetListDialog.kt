package unnamed

import android.app.Activity
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.core.data.BottomSheetListItem
import com.alvefen.memowidget.core.modal.BottomsheetListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet listing items (an accent item in the accent colour). A tap closes the sheet and
 * tells the listener which item was picked.
 */
class BottomSheetListDialog(
    activity: Activity,
    private val items: List<BottomSheetListItem>,
    private val listener: ListItemClickListener,
) : BottomSheetDialog(activity) {
    init {
        val body = LayoutInflater.from(activity).inflate(LayoutRes.bottomsheet_dialog_list_body, null)
        val recyclerView = body.findViewById<RecyclerView>(ViewIds.recyclerView)
        val adapter = BottomsheetListAdapter(items.toMutableList())
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            val item = items[position]
            listener.onListItemClick(item.id, position, item.title)
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        setContentView(body)
    }
}
