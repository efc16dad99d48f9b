/*
 * Runs one keyword search through NaverSearchService and shows the results in a three-column grid.
 * When the request fails or returns nothing, a status message appears in the empty layout instead.
 * newInstance stores the keyword as the "keyword" argument. onBindData reads it and searches only
 * when it is non-empty. startSearch uses isLoading so only one request runs at a time. The
 * callback clears the flag on every path except the early returns taken when the fragment is not
 * added or emptyLayout is null. Found items are appended to the results list shared with the
 * adapter.
 */
package me.thedaybefore.memowidget.core.background

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.NaverSearchService
import dialog.LoadingDialogHelper
import me.thedaybefore.memowidget.core.BaseFragment
import me.thedaybefore.memowidget.core.data.BackgroundApiItem
import me.thedaybefore.memowidget.core.data.NaverSearchData
import res.LayoutIds
import res.StringIds
import res.ViewIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchResultFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null

    private var adapter: SearchResultAdapter? = null
    /**
     * Shared with the adapter; responses are appended to it and nothing here clears it.
     */
    private val results: MutableList<BackgroundApiItem> = ArrayList()
    /**
     * True from startSearch until the callback reaches one of its isLoading = false lines.
     */
    private var isLoading = false
    private var gridLayoutManager: GridLayoutManager? = null

    private var selectionListener: BackgroundImageFragment.BackgroundSelectionListener? = null
    private var keyword: String? = null
    /**
     * Readable from outside but set only here; null until onBindLayout runs.
     */
    var emptyLayout: LinearLayout? = null
        private set
    private var emptyMessage: TextView? = null

    companion object {

        /**
         * The keyword may be null; onBindData then skips the search.
         */
        fun newInstance(keyword: String?): SearchResultFragment {
            val fragment = SearchResultFragment()
            val args = Bundle()
            args.putString("keyword", keyword)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both callbacks check isAdded before touching views, because the response can arrive after
     * the fragment has been detached.
     */
    private fun requestSearch(keyword: String?) {
        NaverSearchService.search(activity, keyword, object : Callback<NaverSearchData> {
            override fun onFailure(call: Call<NaverSearchData>, t: Throwable) {
                if (!isAdded) {
                    return
                }
                showStatusMessage(StringIds.searchFailed)
                isLoading = false
            }

            override fun onResponse(call: Call<NaverSearchData>, response: Response<NaverSearchData>) {
                if (response.isSuccessful) {
                    if (!isAdded) {
                        return
                    }
                    // Also returns when the views are not yet bound; both early returns here skip
                    // the reset of isLoading.
                    if (emptyLayout == null) {
                        return
                    }
                    // Null items and an empty items list both show the no-result message. Only a
                    // non-empty list is converted by toBackgroundList and appended, which hides
                    // the empty layout and dismisses the loading dialog.
                    if (response.body()!!.items != null) {
                        if (!response.body()!!.items.isEmpty()) {
                            results.addAll(response.body()!!.toBackgroundList())
                            adapter!!.notifyDataSetChanged()
                            emptyLayout!!.visibility = View.GONE
                            LoadingDialogHelper.dismiss(activity)
                        } else {
                            showStatusMessage(StringIds.searchNoResult)
                        }
                    } else {
                        showStatusMessage(StringIds.searchNoResult)
                    }
                } else {
                    if (!isAdded) {
                        return
                    }
                    showStatusMessage(StringIds.searchFailed)
                }
                isLoading = false
            }
        })
    }

    /**
     * The flag is set before the asynchronous request, so a second call during the wait returns at
     * once. Exceptions thrown while starting the request are printed.
     */
    private fun startSearch(keyword: String?) {
        try {
            // Ignore new requests while one is still running
            if (isLoading) {
                return
            }

            isLoading = true
            requestSearch(keyword)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dereferences both views with !!, so it needs onBindLayout to have run.
     */
    private fun showStatusMessage(messageRes: Int) {
        emptyLayout!!.visibility = View.VISIBLE
        emptyMessage!!.setText(messageRes)
    }

    override fun getLayoutResId(): Int {
        return LayoutIds.fragmentSearchResult
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is BackgroundImageFragment.BackgroundSelectionListener) {
            selectionListener = activity
        }
    }

    override fun onBindData() {
        if (arguments != null) {
            keyword = arguments?.getString("keyword")
        }
        // TextUtils.isEmpty is true for a null or zero-length keyword, and neither starts a
        // search.
        if (!TextUtils.isEmpty(keyword)) {
            startSearch(keyword)
        }
    }

    override fun onBindLayout(rootView: View) {
        recyclerView = rootView.findViewById(ViewIds.recyclerView)
        emptyLayout = rootView.findViewById(ViewIds.emptyLayout)
        emptyMessage = rootView.findViewById(ViewIds.emptyMessage)
        // Three columns, vertical scrolling, not reversed.
        gridLayoutManager = GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
        // The adapter is built around results, so later appends only need notifyDataSetChanged.
        adapter = SearchResultAdapter(requireContext(), LayoutIds.itemSearchResult, results, 10000, selectionListener, 0)
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
