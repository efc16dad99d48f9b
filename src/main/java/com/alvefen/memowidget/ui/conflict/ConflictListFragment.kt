/*
 * Shows the memo groups returned by the view model's conflict query, one list section per group,
 * and opens a group when its row is tapped. onSetContentViewAndDataBinding inflates the binding,
 * and onBindLayout reads it, so the inflate must run first. onBindLayout sets up the recycler
 * view, loads the groups on the IO dispatcher within the view lifecycle scope, then resumes on the
 * main thread to build the adapter. The sections list is shared with openGroup, which maps a
 * tapped position back to its group. A successful result for request code 10002 reloads the list
 * and swaps in a new adapter.
 */
package com.alvefen.memowidget.ui.conflict

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvefen.memowidget.adapter.MainMemoListAdapter
import com.alvefen.memowidget.data.MainListSection
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityNavigator
import unnamed.AnalyticsEvents
import unnamed.ConflictListBinding
import unnamed.GroupColorRepository
import unnamed.ResourceIds
import unnamed.MemoItemDecoration
import unnamed.StringRes
import unnamed.WidgetConfig
import unnamed.WidgetLayouts

@AndroidEntryPoint
class ConflictListFragment : Hilt_ConflictListFragment() {
    private val viewModel: ConflictListViewModel by viewModels()
    private var adapter: MainMemoListAdapter? = null
    /**
     * Replaced on every load; openGroup indexes into it by adapter position, so it must hold the
     * same list the current adapter shows.
     */
    private var sections: List<MainListSection>? = null
    private lateinit var binding: ConflictListBinding

    private lateinit var itemDecoration: MemoItemDecoration

    override fun onBindLayout(view: View?) {
        setToolbar(StringRes.conflictTitle, true, false)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        itemDecoration = MemoItemDecoration(requireContext(), WidgetConfig.getListMode())
        // Drops any decorations left from an earlier call, so rebuilding the view does not stack a
        // second decoration on the list.
        while (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        binding.recyclerView.addItemDecoration(itemDecoration)

        viewLifecycleOwner.lifecycleScope.launch {
            // Each returned group becomes one MainListSection in the same order, so a list
            // position is also an index into sections.
            val loadedSections = withContext(Dispatchers.IO) {
                viewModel.getConflictList(requireContext())
                    ?.map { group -> MainListSection(group) }
                    ?.toMutableList()
            }
            sections = loadedSections

            adapter = MainMemoListAdapter(
                sections!!,
                GroupColorRepository.getGroupColors(requireContext()),
                null,
                false,
                WidgetConfig.getListMode()
            )
            // The position passed here is looked up in sections by openGroup.
            adapter?.setOnItemClickListener { _, _, position ->
                openGroup(position)
            }
            binding.recyclerView.adapter = adapter

            // Inflated without a parent, then handed to the adapter as its empty view.
            val emptyView = layoutInflater.inflate(WidgetLayouts.emptyLayout, null)
            adapter?.setEmptyView(emptyView)
        }

        trackingScreen("conflict")
    }

    override fun onBindData() {}
    override fun onDestroyView() {
        // Clearing the adapter before the view is destroyed removes the recycler view's reference
        // to it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only a RESULT_OK for request 10002 triggers a reload; every result still reaches the
        // superclass.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            updateConflictList()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu action item is reported as handled without doing anything, and any other item
        // goes to the superclass.
        return if (item.itemId == ResourceIds.menuAction) {
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        // Needed so the fragment receives onCreateOptionsMenu and onOptionsItemSelected calls.
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(layoutInflater, WidgetLayouts.conflictListLayout, container, false)
        return binding.root
    }

    fun openGroup(position: Int) {
        // Takes the group data of the section at the tapped position; its defaultTypeBundle goes
        // to analytics and its id opens the group screen.
        val group = sections?.get(position)?.dbMemoGroupData
        trackingAction(AnalyticsEvents.EventNames.conflictGroupClick(), group?.defaultTypeBundle)

        ActivityNavigator.openMemoGroup(requireActivity(), group?.id!!)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * Repeats the load from onBindLayout but replaces the adapter rather than updating it. The
     * click listener is set after the adapter is attached, which still works because taps can only
     * arrive later.
     */
    private fun updateConflictList() {
        viewLifecycleOwner.lifecycleScope.launch {
            val loadedSections = withContext(Dispatchers.IO) {
                viewModel.getConflictList(requireContext())
                    ?.map { group -> MainListSection(group) }
                    ?.toMutableList()
            }
            sections = loadedSections
            adapter = MainMemoListAdapter(
                sections!!,
                GroupColorRepository.getGroupColors(requireContext()),
                null,
                false,
                WidgetConfig.getListMode()
            )
            binding.recyclerView.adapter = adapter
            val emptyView = layoutInflater.inflate(WidgetLayouts.emptyLayout, null)
            adapter?.setEmptyView(emptyView)
            adapter?.setOnItemClickListener { _, _, position ->
                openGroup(position)
            }
        }
    }

    companion object {
        /**
         * Arguments are assigned only for a non-null bundle, so passing null leaves them unset.
         */
        fun newInstance(args: Bundle?): ConflictListFragment {
            val fragment = ConflictListFragment()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }
    }
}
