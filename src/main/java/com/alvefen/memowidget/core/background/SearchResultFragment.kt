/*
 * Runs one image search for the keyword given in its arguments and shows the results in a
 * three-column grid of BackgroundImageAdapter rows. onBindLayout needs to build the views and
 * adapter before onBindData starts the search. The search makes its network call on the IO
 * dispatcher inside the view's lifecycle scope. It then appends the results, or shows a message in
 * emptyView when nothing was found or the call failed.
 */
package com.alvefen.memowidget.core.background

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.core.BaseFragment
import com.alvefen.memowidget.core.data.BackgroundApiItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.KeyboardUtils
import unnamed.LayoutRes
import unnamed.NaverImageSearch
import unnamed.StringRes
import unnamed.ViewIds

class SearchResultFragment : BaseFragment() {
	private var recyclerView: RecyclerView? = null
	var emptyView: LinearLayout? = null
		private set
	private var messageView: TextView? = null
	private var staggeredGridLayoutManager: GridLayoutManager? = null
	private var adapter: BackgroundImageAdapter? = null
	private val items: MutableList<BackgroundApiItem> = ArrayList()
	private var listener: BackgroundImageFragment.OnBackgroundActionListener? = null
	private var keyword: String? = null

	/**
	 * Blocks a second search while one is running; it is reset once a response or an error message
	 * has been shown.
	 */
	private var isLoading = false

	override fun getLayoutId() = LayoutRes.fragment_search_result

	override fun onAttach(context: Activity) {
		super.onAttach(context)
		if (context is BackgroundImageFragment.OnBackgroundActionListener) {
			listener = context
		}
	}

	override fun onBindData() {
		if (arguments != null) {
			keyword = arguments?.getString("keyword")
		}
		if (!keyword.isNullOrEmpty())
			startSearch(keyword)
	}

	override fun onBindLayout(view: View) {
		recyclerView = view.findViewById(ViewIds.grid)
		emptyView = view.findViewById(ViewIds.empty)
		messageView = view.findViewById(ViewIds.message)
		staggeredGridLayoutManager = GridLayoutManager(
			activity,
			3,
			RecyclerView.VERTICAL,
			false
		)
		// With urlMode 10000, a tap makes the adapter send downloadUrl as both URLs, with request
		// code 0.
		adapter = BackgroundImageAdapter(
			requireContext(),
			LayoutRes.item_background_image,
			items,
			10000,
			listener,
			0
		)
		recyclerView?.layoutManager = staggeredGridLayoutManager
		recyclerView?.adapter = adapter
	}

	override fun onDestroyView() {
		recyclerView?.setAdapter(null)
		super.onDestroyView()
	}

	private fun startSearch(keyword: String?) {
		try {
			if (isLoading) return
			isLoading = true
			searchImages(keyword)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun searchImages(keyword: String?) {
		viewLifecycleOwner.lifecycleScope.launch {
			try {
				val response = withContext(Dispatchers.IO) {
					NaverImageSearch.search(requireContext(), keyword!!)
				}

				if (response.isSuccessful) {
					// Stops if the fragment was detached, or its views were never bound, while the
					// request was running.
					if (!isAdded || null == emptyView) return@launch
					val body = response.body()!!
					val imageList = body.items
					if (imageList != null && imageList.isNotEmpty()) {
						// Results are appended to the list handed to the adapter, and then the
						// empty view and the soft keyboard are hidden.
						items.addAll(body.toBackgroundList())
						adapter?.notifyDataSetChanged()
						emptyView?.visibility = View.GONE
						KeyboardUtils.hide(activity)
					} else {
						displayMessage(StringRes.no_search_result)
					}
				} else {
					if (!isAdded) return@launch
					displayMessage(StringRes.search_error)
				}
				isLoading = false
			} catch (e: Exception) {
				// Handles errors thrown by the search or by a null body, and reports them with the
				// same message as an unsuccessful response.
				if (!isAdded) return@launch
				displayMessage(StringRes.search_error)
				isLoading = false
			}
		}
	}

	private fun displayMessage(res: Int) {
		// Both views come from onBindLayout, and the !! throws if it has not run yet.
		emptyView!!.visibility = View.VISIBLE
		messageView!!.setText(res)
	}

	companion object {
		fun newInstance(keyword: String?): SearchResultFragment {
			val fragment = SearchResultFragment()
			val args = Bundle()
			args.putString("keyword", keyword)
			fragment.arguments = args
			return fragment
		}
	}
}
