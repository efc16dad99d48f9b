/*
 * Feeds a RecyclerView with a list of image uris, framed by an optional header row and a footer
 * row that is always present, and forwards taps to the fragment's action listener. getItemCount
 * and getItemViewType work out each row's kind from showHeader and the uri count.
 * onCreateViewHolder inflates one shared layout for every kind, and onBindViewHolder switches
 * thumbnail and label visibility per kind. Item thumbnails load through Glide only when
 * canLoadImages passes. Item and footer taps wait on View.postDelayed in the companion helpers
 * before calling the listener.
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
import unnamed.AccountUtils
import unnamed.ColorRes
import com.bumptech.glide.Glide
import unnamed.LayoutRes
import com.bumptech.glide.request.RequestOptions
import unnamed.StringRes
import unnamed.ViewIds

class BackgroundImageAdapter2(
    private val context: Context, private val uris: List<Uri>,
    private var listener: BackgroundImageFragment.OnBackgroundActionListener?
) : RecyclerView.Adapter<BackgroundImageAdapter2.BackgroundViewHolder>() {

    private val typedValue: TypedValue = TypedValue()
    private var showHeader = false

    private enum class ViewType(private val code: Int) {
        HEADER(1), ITEM(2), FOOTER(3);

        fun getCode(): Int {
            return code
        }
    }

    class BackgroundViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {
        val thumbnail: ImageView = itemView.findViewById(ViewIds.thumbnail)
        val label: TextView = itemView.findViewById(ViewIds.label)

    }

    /**
     * One row is always added for the footer; with the header on and 3 uris this gives 1 + 3 + 1 =
     * 5 rows: header at 0, items at 1 to 3 and footer at 4.
     */
    override fun getItemCount(): Int {
        return headerCount() + uris.size + 1
    }

    /**
     * Position 0 is the header while showHeader is set; the footer sits right after the last uri.
     */
    override fun getItemViewType(position: Int): Int {
        return if (showHeader && position == 0)
            ViewType.HEADER.getCode()
        else if (headerCount() + uris.size == position)
            ViewType.FOOTER.getCode()
        else
            ViewType.ITEM.getCode()
    }

    fun headerCount(): Int {
        return if (showHeader)
            1
        else
            0
    }

    /**
     * Runs on every item bind, so both checks repeat each time a thumbnail row appears; true needs
     * an account and available Play services.
     */
    fun canLoadImages(): Boolean {
        try {
            // 0 means Google Play services are available
            return AccountUtils.getAccounts(context).isNotEmpty()
                    && com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
        } catch (ex: Exception) {
            // any failure means images are not loaded
        }
        return false
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        // The header reuses the item layout with the thumbnail hidden, and its label tap calls
        // onPickerCall at once, with no delay.
        if (getItemViewType(position) == ViewType.HEADER.getCode()) {
            holder.thumbnail.visibility = View.GONE
            holder.label.visibility = View.VISIBLE
            holder.label.setOnClickListener { v -> postPickerClick(this, v) }

        } else if (getItemViewType(position) == ViewType.ITEM.getCode()) {
            // Subtracts one for the header row at position 0, so position 1 maps to uris[0].
            val uri: Uri = uris[position - 1]
            holder.thumbnail.visibility = View.VISIBLE
            holder.label.visibility = View.GONE
            // When this is false Glide is not called, and the thumbnail keeps whatever drawable
            // the view already holds.
            if (canLoadImages()) {
                Glide.with(context).load(uri)
                    .apply(
                        RequestOptions().placeholder(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    context,
                                    ColorRes.itemBackground
                                )
                            )
                        )
                    )
                    .into(holder.thumbnail)
            }
            // The bind-time position is captured here and turned back into a uri only when the
            // delayed callback fires.
            holder.thumbnail.setOnClickListener { v -> postItemClick(this, position, v) }
        } else if (getItemViewType(position) == ViewType.FOOTER.getCode()) {
            // The footer label uses the accent colour as background and the item background colour
            // for its text.
            holder.thumbnail.visibility = View.GONE
            holder.label.visibility = View.VISIBLE
            holder.label.setText(StringRes.openPicker)
            holder.label.setBackgroundColor(ContextCompat.getColor(context, ColorRes.accent))
            holder.label.setTextColor(ContextCompat.getColor(context, ColorRes.itemBackground))
            holder.label.setOnClickListener { v -> postFooterClick(this, v) }
        }
    }

    /**
     * Every view type inflates the same layout, and only onBindViewHolder tells them apart; a code
     * outside the three leaves root null, so the !! throws.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BackgroundViewHolder {
        var root: View? = null
        if (viewType == ViewType.HEADER.getCode()) {
            root = LayoutInflater.from(viewGroup.context).inflate(
                LayoutRes.backgroundImageItem,
                viewGroup, false
            )
        } else if (viewType == ViewType.ITEM.getCode()) {
            root = LayoutInflater.from(viewGroup.context).inflate(
                LayoutRes.backgroundImageItem,
                viewGroup, false
            )
        } else if (viewType == ViewType.FOOTER.getCode()) {
            root = LayoutInflater.from(viewGroup.context).inflate(
                LayoutRes.backgroundImageItem,
                viewGroup, false
            )
        }
        return BackgroundViewHolder(root!!)
    }

    /**
     * Only getItemCount and getItemViewType read this, and no notify call is made here.
     */
    fun setShowHeader(showing: Boolean) {
        this.showHeader = showing
    }

    companion object {

        private fun postItemClick(adapter: BackgroundImageAdapter2, position: Int, v: View) {
            // The listener call runs 400 ms later on the view's message queue, not inside the
            // touch event.
            v.postDelayed({ notifyItemClick(adapter, position) }, 400)
        }

        private fun postPickerClick(adapter: BackgroundImageAdapter2, v: View) {
            if (adapter.listener != null)
                adapter.listener!!.onPickerCall()
        }

        private fun postFooterClick(adapter: BackgroundImageAdapter2, v: View) {
            // Waits 200 ms before onPickerCall, while the header path in postPickerClick calls it
            // at once.
            v.postDelayed({ notifyPickerClick(adapter) }, 200)
        }

        /**
         * The listener is read again when the delayed call fires, and the uri sent is
         * uris[position - 1], the same header offset used when binding.
         */
        private fun notifyItemClick(adapter: BackgroundImageAdapter2, position: Int) {
            if (adapter.listener != null)
                adapter.listener!!.onItemClick(position, adapter.uris[position - 1])
        }

        private fun notifyPickerClick(adapter: BackgroundImageAdapter2) {
            if (adapter.listener != null)
                adapter.listener!!.onPickerCall()
        }
    }
}
