/*
 * Shows one thumbnail per BackgroundStorageItem in a RecyclerView and, on tap, resolves that
 * item's download url before reporting it. Positions below the item count are items, and any later
 * position is a footer that gets the same layout but no binding. A tap goes to postItemClick.
 * After 100 ms, loadStorageUrl asks the storage reference for its downloadUrl. On success,
 * notifyUrlClick passes position, categoryId, the reference string, the url and columns to
 * onItemUrlClick.
 */
package com.alvefen.memowidget.core.background

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.core.data.BackgroundStorageItem
import unnamed.ColorRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import unnamed.ViewIds

class BackgroundStorageAdapter(
    private val context: Context,
    private val layoutRes: Int,
    private val storageItems: List<BackgroundStorageItem>,
    private val categoryId: Int,
    private var listener: BackgroundImageFragment.OnBackgroundActionListener?,
    private val columns: Int
) : RecyclerView.Adapter<BackgroundStorageAdapter.StorageViewHolder>() {

    private val typedValue: TypedValue = TypedValue()
    private var showFooter = false

    private val spanCount = 1
    private val resourceId = typedValue.resourceId

    private enum class ViewType(private val code: Int) {
        HEADER(1), ITEM(2), FOOTER(3);

        fun getCode(): Int {
            return code
        }
    }

    class StorageViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {
        val image: ImageView = itemView.findViewById(ViewIds.thumbnail)
        val title: TextView = itemView.findViewById(ViewIds.label)
        val caption: TextView = itemView.findViewById(ViewIds.caption)
    }

    /**
     * The footer row is counted only while showFooter is set; otherwise the count equals the item
     * list size.
     */
    override fun getItemCount(): Int {
        return if (showFooter)
            storageItems.size + 1
        else
            storageItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // There is no header offset, so with 4 items positions 0 to 3 are items and position 4 is
        // the footer.
        return if (storageItems.size > position)
            ViewType.ITEM.getCode()
        else
            ViewType.FOOTER.getCode()
    }

    override fun onBindViewHolder(holder: StorageViewHolder, position: Int) {
        if (getItemViewType(position) == ViewType.ITEM.getCode()) {
            val storageItem = storageItems[position]
            holder.image.visibility = View.VISIBLE
            holder.title.visibility = View.GONE
            // Glide is given the storage reference itself, not a url, and no account or Play
            // services check gates the load.
            Glide.with(context).load(storageItem.storageReference)
                .apply(RequestOptions().placeholder(ColorDrawable(ContextCompat.getColor(context, ColorRes.itemBackground))))
                .into(holder.image)
            holder.image.setOnClickListener { v -> postItemClick(this, position, v) }
            holder.caption.visibility = View.GONE

        } else if (getItemViewType(position) == ViewType.FOOTER.getCode()) {

        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): StorageViewHolder {
        // Both types inflate the caller's layoutRes; any other code leaves root null, so the !!
        // throws.
        var root: View? = null
        if (viewType == ViewType.ITEM.getCode()) {
            root = LayoutInflater.from(viewGroup.context).inflate(
                layoutRes,
                viewGroup, false
            )
        } else if (viewType == ViewType.FOOTER.getCode()) {
            root = LayoutInflater.from(viewGroup.context).inflate(
                layoutRes,
                viewGroup, false
            )
        }

        return StorageViewHolder(root!!)
    }

    companion object {

        private fun postItemClick(adapter: BackgroundStorageAdapter, position: Int, v: View) {
            v.postDelayed({ loadStorageUrl(adapter, position) }, 100)
        }

        private fun loadStorageUrl(adapter: BackgroundStorageAdapter, position: Int) {
            // With no listener the url lookup is never started.
            if (adapter.listener == null)
                return
            val storageReference = adapter.storageItems[position]?.storageReference
            // Only a success listener is attached, so a failed url lookup reports nothing and the
            // tap has no effect.
            storageReference
                ?.downloadUrl
                ?.addOnSuccessListener { uri -> notifyUrlClick(adapter, position, uri) }
        }

        private fun notifyUrlClick(adapter: BackgroundStorageAdapter, position: Int, uri: Uri) {
            // The listener is checked again because the url arrives later, asynchronously; the
            // reference goes out in its toString form next to the resolved url.
            if (adapter.listener != null) {
                val storageItem = adapter.storageItems[position]
                adapter.listener!!.onItemUrlClick(
                    position, adapter.categoryId,
                    storageItem?.storageReference.toString(),
                    uri.toString(), adapter.columns
                )
            }
        }
    }
}
