/*
 * Shows search keywords in a vertical list and passes taps to the host activity. Keywords come
 * from the repository's collection whose type is "search"; each keyword title becomes a
 * SearchKeywordItem. They are copied into the keywords list the adapter was built with, so the
 * adapter shows them without being replaced. onAttach captures the host activity as
 * OnItemClickListener when it implements it, and onBindLayout hands it to the adapter.
 * updateKeywords dereferences the adapter, so keywords only appear once the layout has been bound.
 */
package me.thedaybefore.memowidget.core.background

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.thedaybefore.memowidget.core.BaseFragment
import me.thedaybefore.memowidget.core.config.BackgroundCollectionItem
import me.thedaybefore.memowidget.core.config.SearchKeywordItem
import repository.BackgroundRepository
import res.LayoutIds
import res.ViewIds

class SearchKeywordFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null

    private var adapter: SearchKeywordAdapter? = null
    /**
     * The adapter holds this same instance, so it is changed in place and never reassigned.
     */
    private val keywords = ArrayList<SearchKeywordItem>()
    /**
     * Stays null when the host activity does not implement OnItemClickListener; the adapter then
     * receives null.
     */
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Holds the first collection typed "search", or null when there is none.
     */
    private var searchCollection: BackgroundCollectionItem? = null

    interface OnItemClickListener {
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

    /**
     * Replaces the whole contents and redraws every row. The adapter!! throws if onBindLayout has
     * not run; loadSearchKeywords catches that exception.
     */
    private fun updateKeywords(list: List<SearchKeywordItem>) {
        keywords.clear()
        keywords.addAll(list)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * A null repository, no "search" collection or null keywords all produce an empty list, which
     * clears the view. Any exception, including requireActivity on a detached fragment, is printed
     * and leaves the list unchanged.
     */
    private fun loadSearchKeywords() {
        try {
            val repository = BackgroundRepository.getInstance(requireActivity())
            // The keyword list comes from the collection of type "search"
            searchCollection = repository?.collections
                ?.firstOrNull { collection -> collection.type.contentEquals("search") }
            // For example, collections typed "photo" and "search" (the latter with 2 keywords)
            // give 2 items. A title whose string is null still becomes an item, holding null.
            val list = searchCollection?.keywords
                ?.map { SearchKeywordItem(it.title?.string) }
                ?: emptyList()
            updateKeywords(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutResId(): Int {
        return LayoutIds.fragmentSearchKeyword
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is OnItemClickListener) {
            itemClickListener = activity
        }
    }

    override fun onBindData() {
        loadSearchKeywords()
    }

    override fun onBindLayout(rootView: View) {
        recyclerView = rootView.findViewById(ViewIds.recyclerView)
        val layoutManager = LinearLayoutManager(activity)
        // In the fragment lifecycle onAttach runs before the view is created, so the listener is
        // already set when it is passed here.
        adapter = SearchKeywordAdapter(requireContext(), keywords, itemClickListener)
        recyclerView?.layoutManager = layoutManager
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
