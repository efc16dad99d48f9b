/*
 * Shows background images from a list of BackgroundApiItem rows in a RecyclerView and passes taps
 * on to the host listener. getItemViewType marks positions inside the list as items and any later
 * position as a footer. onCreateViewHolder inflates the same layout for both, and onBindViewHolder
 * fills only item rows. A thumbnail tap waits 400 ms before dispatchUrlClick sends URLs chosen by
 * urlMode, while a profile-name tap reports that row's profileLink at once.
 */
package com.alvefen.memowidget.core.background

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.core.data.BackgroundApiItem
import unnamed.ColorRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import unnamed.ViewIds

@Suppress("deprecation", "DEPRECATION")
class BackgroundImageAdapter(
	private val context: Context,
	private val itemLayoutResId: Int,
	private val items: List<BackgroundApiItem>,
	private val urlMode: Int,
	private var listener: BackgroundImageFragment.OnBackgroundActionListener?,
	private val requestCode: Int
) : RecyclerView.Adapter<BackgroundImageAdapter.ImageViewHolder>() {
	private val typedValue = TypedValue()
	private val placeholderResId = typedValue.resourceId

	private var hasFooter = false

	/**
	 * Codes returned by getItemViewType: positions below items.size get ITEM (2) and any later
	 * position gets FOOTER (3); HEADER (1) is never returned here.
	 */
	private enum class ViewType {
		HEADER, ITEM, FOOTER;

		val viewTypeCode: Int
			get() = when (this) {
				HEADER -> 1
				ITEM -> 2
				FOOTER -> 3
			}
	}

	/**
	 * Holds the thumbnail, caption and profile-name views, each looked up once when the holder is
	 * built.
	 */
	class ImageViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
		val thumbnailView: ImageView
		val captionView: TextView
		val profileNameView: TextView

		init {
			thumbnailView = itemView.findViewById(ViewIds.thumbnail_view)
			captionView = itemView.findViewById(ViewIds.caption)
			profileNameView = itemView.findViewById(ViewIds.profile_name)
		}
	}

	/**
	 * 레이아웃으로부터 뷰홀더를 생성하는 메서드
	 * */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
		// Only the ITEM and FOOTER codes inflate a view; any other code leaves null, and the !!
		// below then throws.
		val view = if (viewType == ViewType.ITEM.viewTypeCode) {
			LayoutInflater.from(parent.context).inflate(itemLayoutResId, parent, false)
		} else if (viewType == ViewType.FOOTER.viewTypeCode) {
			LayoutInflater.from(parent.context).inflate(itemLayoutResId, parent, false)
		} else {
			null
		}
		return ImageViewHolder(view!!)
	}

	/**
	 * 실제 리스트뷰가 어댑터에 연결된 후, 뷰 홀더를 바인딩 하는 메서드.
	 * position 번째에 있는 배경 이미지 데이터를 리스트 뷰에 표시해야 함.
	 * */
	override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
		if (getItemViewType(position) == ViewType.ITEM.viewTypeCode) {
			val item = items[position]
			holder.thumbnailView.visibility = View.VISIBLE
			holder.captionView.visibility = View.GONE

			// Falls back to downloadUrl when thumbnailurl is null or empty.
			val loadUrl = if (!TextUtils.isEmpty(
                    item.thumbnailurl
                )) item.thumbnailurl else item.downloadUrl

			Glide
				.with(context)
				.load(loadUrl)
				.apply(
					RequestOptions().placeholder(
						ColorDrawable(
							ContextCompat.getColor(
								context,
								ColorRes.image_placeholder
							)
						)
					)
				)
				.into(holder.thumbnailView)
			// The position is captured at bind time and used again after the delay, so it must
			// still be a valid index into items when the click fires.
			holder.thumbnailView.setOnClickListener { v: View ->
				scheduleUrlClick(position, v)
			}

			// Holders are reused, so the name view is hidden explicitly for rows that have no
			// profile name.
			if (!TextUtils.isEmpty(item.profileName)) {
				holder.profileNameView.visibility = View.VISIBLE
				holder.profileNameView.text = item.profileName
				holder.profileNameView.setOnClickListener { v: View ->
					dispatchProfileClick(position, v)
				}
			} else {
				holder.profileNameView.visibility = View.GONE
			}
		} else if (getItemViewType(position) == ViewType.FOOTER.viewTypeCode) {

		}
	}

	override fun getItemCount(): Int {
		// One extra row is counted only while hasFooter is true, and that row binds to nothing.
		return if (hasFooter) items.size + 1 else items.size
	}

	override fun getItemViewType(position: Int): Int {
		return if (items.size > position) {
			ViewType.ITEM.viewTypeCode
		} else {
			ViewType.FOOTER.viewTypeCode
		}
	}

	private fun dispatchProfileClick(position: Int, view: View?) {
		listener?.onItemProfileClick(position, items[position].profileLink)
	}

	/**
	 * Runs dispatchUrlClick on the view's message queue 400 ms after the tap.
	 */
	private fun scheduleUrlClick(position: Int, view: View) {
		view.postDelayed({ dispatchUrlClick(position) }, 400)
	}

	private fun dispatchUrlClick(position: Int) {
		listener?.let {
			// With urlMode 10001 the listener gets thumbnailurl and downloadUrl; any other mode
			// sends downloadUrl for both. For example, SearchResultFragment passes 10000, so it
			// gets downloadUrl twice.
			if (urlMode == 10001) {
				listener!!.onItemUrlClick(
					position,
					urlMode,
					items[position].thumbnailurl,
					items[position].downloadUrl,
					requestCode
				)
			} else {
				listener!!.onItemUrlClick(
					position,
					urlMode,
					items[position].downloadUrl,
					items[position].downloadUrl,
					requestCode
				)
			}
		}
	}

	companion object
}
