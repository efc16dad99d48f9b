/*
 * Shows a list of notices in a RecyclerView. onBindData reads the last-read notice time from
 * shared preferences and asks the view model for notices, and bindNotices builds an adapter from
 * the list that comes back. The layout is inflated into the lateinit binding in
 * onSetContentViewAndDataBinding, which must run before onBindData or onDestroyView touch it. An
 * empty list, and every event from the view model's result stream, leads to showSnackbar, which
 * opens a dialog with the empty-result text.
 */
package com.alvefen.memowidget.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.data.FirestoreNoticeItem
import unnamed.ApiResult
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.DialogHelper
import unnamed.NoticeListBinding
import unnamed.NoticeViewModel
import unnamed.ItemListUseCase
import unnamed.observe

class FirestoreNoticeListFragment : Hilt_FirestoreNoticeListFragment(){

    private val viewModel: NoticeViewModel by viewModels()




    override fun onBindLayout(view: View?) {
        setToolbar(R.string.label_notice, true, false)

        observeNotices()
    }

    override fun onBindData() {
        val viewManager = LinearLayoutManager(requireContext())
        // Stored as a millisecond value and defaults to 0 when it was never saved; it is passed to
        // the adapter with each notice list.
        val lastReadNoticeTimeInMillis = requireContext().getSharedPreferences("com.alvefen.memowidget", Context.MODE_MULTI_PROCESS).getLong("last_read_notice_insert_time", 0L)
        // Captured now so the callback can compare it later; if the view is destroyed and inflated
        // again before loading finishes, the new root differs from this one and the late list is
        // dropped.
        val root = binding.root
        viewModel.loadNotices(ItemListUseCase.RequestParams()) {
            bindNotices(this@FirestoreNoticeListFragment, root, lastReadNoticeTimeInMillis, viewManager, it)
        }

        trackingScreen("notice")
    }

    private lateinit var binding: NoticeListBinding
    private var adapter: FirestoreNoticeListAdapter? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroyView() {
        // Detaching the adapter before clearing the field means neither the RecyclerView nor the
        // fragment keeps the adapter after the view is gone.
        binding.recyclerView.adapter = null
        adapter = null
        super.onDestroyView()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reload -> {
                return true
            }
            else -> {

                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Sets the lateinit binding that onBindData, bindNotices and onDestroyView read;
     * setHasOptionsMenu(true) makes the fragment receive the menu callbacks.
     */
    override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_new_notice_list, container, false)

        return binding.root
    }


    private fun bindNotices(
        fragment: FirestoreNoticeListFragment,
        root: View,
        lastReadNoticeTimeInMillis: Long,
        viewManager: LinearLayoutManager,
        it: List<FirestoreNoticeItem>
    ) {
        // ignore results that arrive after the view was recreated
        if(fragment.view != root) {
            return
        }

        // An empty list leaves any adapter already in place untouched and only shows the
        // empty-result dialog.
        if(it.isEmpty()) {
            fragment.showSnackbar()
            return
        }

        // Each delivered list gets a new adapter instead of updating the previous one.
        fragment.adapter = FirestoreNoticeListAdapter(it, lastReadNoticeTimeInMillis)
        fragment.binding.recyclerView.run {
            layoutManager = viewManager
            adapter = fragment.adapter
        }
    }

    /**
     * The ApiResult is not inspected, so every event shows the same dialog.
     */
    private fun onObservedEvent(fragment: FirestoreNoticeListFragment, result: ApiResult) {
        fragment.showSnackbar()
    }

    fun observeNotices() {
        observe(viewModel.getResultEvent()) { onObservedEvent(this, it) }
    }

    private fun showSnackbar() {
        DialogHelper.prepare(MaterialDialog.Builder(requireContext())).content(R.string.desc_empty_result).positiveText(R.string.ok).show()
    }

    companion object FACTORY {
        /**
         * Arguments are attached only when non-null, so a null bundle leaves the fragment's
         * arguments unset.
         */
        fun newInstance(arguments: Bundle?): FirestoreNoticeListFragment {
            return FirestoreNoticeListFragment().also { fragment ->
                arguments?.let {
                    fragment.arguments = it
                }
            }
        }
    }

}
