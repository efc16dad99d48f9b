/*
 * Lists search keywords read from remote config and hands keyword taps to the host activity.
 * onAttach takes the activity as the listener, and onBindLayout builds the adapter around
 * keywordList with that listener. onBindData then fills keywordList from the collection whose type
 * is "search".
 */
package com.alvefen.memowidget.core.background

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.core.config.BackgroundCollectionItem
import com.alvefen.memowidget.core.config.SearchKeywordItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.LayoutRes
import unnamed.RemoteConfigHelper
import unnamed.ViewIds

@AndroidEntryPoint
class SearchKeywordFragment : Hilt_SearchKeywordFragment() {
    private var recyclerView: RecyclerView? = null
    private var adapter: SearchKeywordAdapter? = null
    /**
     * Handed to the adapter once in onBindLayout, then refilled in place by showKeywords rather
     * than replaced.
     */
    private val keywordList = ArrayList<SearchKeywordItem>()
    private var listener: OnItemClickListener2? = null

    private var searchCollection: BackgroundCollectionItem? = null

    @Inject
    lateinit var remoteConfigHelper: RemoteConfigHelper

    private fun showKeywords(list: List<SearchKeywordItem>) {
        keywordList.clear()
        keywordList.addAll(list)
        // Needs onBindLayout to have created the adapter first; otherwise the !! throws, and
        // loadSearchKeywords only prints the error.
        adapter!!.notifyDataSetChanged()
    }

    override fun getLayoutId() = LayoutRes.fragment_search_keyword

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // The listener is set only if the activity implements OnItemClickListener2. It must be
        // attached before onBindLayout passes it to the adapter, or the adapter gets null.
        if (context is OnItemClickListener2) {
            listener = context
        }
    }

    private fun loadSearchKeywords() {
        try {
            val collections = remoteConfigHelper.getBackgroundCollections()
            // Takes the first collection whose type is exactly "search"; if nothing matches or
            // there are no collections, the keyword list is emptied.
            searchCollection = collections?.filter { it.type.contentEquals("search") }?.firstOrNull()
            val items = searchCollection?.keywords?.map { SearchKeywordItem(it.title?.getString()) } ?: emptyList()
            showKeywords(items)
        } catch (e: Exception) {
            // If a failure happens before showKeywords runs, the keywords shown earlier stay
            // unchanged.
            e.printStackTrace()
        }
    }

    override fun onBindData() {
        loadSearchKeywords()
    }

    override fun onBindLayout(view: View) {
        recyclerView = view.findViewById(ViewIds.grid)
        val layoutManager = LinearLayoutManager(activity)
        adapter = SearchKeywordAdapter(requireContext(), keywordList, listener)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
    }

    override fun onDestroyView() {
        recyclerView?.setAdapter(null)
        super.onDestroyView()
    }

    interface OnItemClickListener2 {
        fun onItemClick(position: Int, item: SearchKeywordItem)
    }

    companion object {
        fun newInstance(): SearchKeywordFragment {
            val fragment = SearchKeywordFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
