/*
 * Shows memo groups in the trash as a list and lets the user permanently delete all of them from
 * the options menu. onBindLayout picks a layout manager from the saved list type, builds the
 * adapter over a shared sections list, and collects the view model's group flow while the view is
 * started. Each emission replaces the sections and invalidates the options menu, so
 * onCreateOptionsMenu runs again and re-reads the deleted count to show or hide the empty-trash
 * item. Confirming the dialog logs the current section count, then asks the view model to delete
 * everything.
 */
package com.alvefen.memowidget.ui.trash

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alvefen.memowidget.adapter.MainMemoListAdapter
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.data.MainListSection
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ActivityNavigator
import unnamed.MemoWidgetPrefs
import unnamed.AnalyticsEvents
import unnamed.DialogHelper
import unnamed.GroupColorRepository
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.MemoItemDecoration
import unnamed.MenuLayouts
import unnamed.ResourceIds
import unnamed.SpacingDefaults
import unnamed.StringRes
import unnamed.TrashListBinding
import com.alvefen.memowidget.viewmodels.TrashListViewModel
import unnamed.WidgetConfig
import unnamed.WidgetLayouts

/**
 * 휴지통 목록 화면.
 *
 * - "휴지통 비우기" 메뉴 → confirm 다이얼로그 → `emptyTrash()`.
 */
@AndroidEntryPoint
class TrashListFragment : Hilt_TrashListFragment() {

    companion object {
        /**
         * Arguments are attached only when the bundle is non-null, so a null bundle leaves the
         * fragment's arguments unset.
         */
        fun newInstance(args: Bundle?): TrashListFragment =
            TrashListFragment().apply { if (args != null) arguments = args }
    }

    private val viewModel: TrashListViewModel by viewModels()

    private lateinit var binding: TrashListBinding
    private var adapter: MainMemoListAdapter? = null
    /**
     * Backing list handed to the adapter; openGroup indexes it by adapter position, so it must
     * keep the same order as the adapter's data.
     */
    private var sections: MutableList<MainListSection>? = null
    private var decoration: MemoItemDecoration? = null

    private var optionsMenu: Menu? = null

    override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(layoutInflater, WidgetLayouts.TRASH_LIST, container, false)
        return binding.getRoot()
    }

    override fun onBindLayout(view: View?) {
        setToolbar(StringRes.TOOLBAR_TITLE, true, false)

        val listType = MemoWidgetPrefs.AppPreferencesHolder.getListType(requireContext())
        binding.recyclerView.setHasFixedSize(true)
        // Both linear list types share a single-column LinearLayoutManager, and the staggered type
        // gets a two-column vertical grid; any other value leaves the layout manager unchanged
        // here.
        if (listType == WidgetConfig.linearType() || listType == WidgetConfig.linearAlternateType()) {
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        } else if (listType == WidgetConfig.staggeredType()) {
            binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }

        decoration = MemoItemDecoration(requireContext(), listType)
        // Existing decorations are removed first so that binding again does not stack a second set
        // of item offsets on top of the old ones.
        while (binding.recyclerView.getItemDecorationCount() > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        binding.recyclerView.addItemDecoration(decoration!!)

        sections = ArrayList<MainListSection>()
        val colors = GroupColorRepository.getGroupColors(requireContext())
        adapter = MainMemoListAdapter(sections!!, colors, null, false, listType)
        adapter!!.setOnItemClickListener { _, _, position -> openGroup(position) }
        binding.recyclerView.setAdapter(adapter)

        val emptyView = layoutInflater.inflate(WidgetLayouts.EMPTY_VIEW, null)
        adapter?.setEmptyView(emptyView)

        // 뷰가 STARTED 인 동안 휴지통 그룹 목록을 구독.
        lifecycleScope.launch {
            // Collecting inside repeatOnLifecycle stops when the view drops below STARTED and
            // restarts when it returns, so no update is applied to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.groupsFlow().collect { groups ->
                    updateSections(groups, listType)
                }
            }
        }
    }

    /**
     * Maps each group to one section, so three groups give sections at positions 0 to 2. The list
     * is refilled in place so openGroup reads the same data the adapter shows.
     */
    private fun updateSections(groups: List<DbMemoGroupData>, listType: Int) {
        val newSections = groups.map { MainListSection(it) }.toMutableList()
        sections?.clear()
        sections?.addAll(newSections)
        adapter?.setNewData(newSections)
        // 휴지통 empty → "휴지통 비우기" 메뉴 숨김.
        activity?.invalidateOptionsMenu()
    }

    override fun onBindData() {
        trackingScreen("trash")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuLayouts.TRASH_MENU, menu)
        optionsMenu = menu
        // 비동기 체크 — count 가 0 이면 숨김.
        lifecycleScope.launch {
            val emptyItem = menu.findItem(ResourceIds.trashEmpty)
            // The item is visible only when the view model reports at least one deleted item; a
            // count of 0 hides it.
            emptyItem.isVisible = viewModel.getDeletedCount() > 0
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds.trashEmpty) {
            DialogHelper.prepare(MaterialDialog.Builder(requireContext()))
                .title(StringRes.TRASH_TITLE)
                .content(StringRes.TRASH_MESSAGE)
                .positiveColor(ContextCompat.getColor(requireContext(), SpacingDefaults.DIALOG_POSITIVE_COLOR))
                .positiveText(StringRes.CONFIRM)
                .onPositive { _, _ ->
                    val bundle = Bundle()
                    // The count is sent as a string built by concatenation, so five sections are
                    // logged as "5".
                    bundle.putString("count", "" + sections?.size)
                    trackingAction(AnalyticsEvents.EventNames.trashCount(), bundle)
                    // Deletion runs on the fragment's lifecycleScope, so it is cancelled if the
                    // fragment is destroyed before it finishes.
                    lifecycleScope.launch { viewModel.deleteAllPermanently() }
                }
                .onNegative { _, _ -> }
                .show()
            // Returning true marks the item as handled, so it is not passed on to super.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView release its view holders before the view is
        // torn down.
        binding.recyclerView.setAdapter(null)
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun openGroup(position: Int) {
        // The position comes from the click listener and indexes sections directly; the group's id
        // is then passed to the navigator to open that group.
        val groupData = sections?.get(position)?.dbMemoGroupData
        trackingAction(AnalyticsEvents.EventNames.groupOpen(), groupData?.getDefaultTypeBundle())
        ActivityNavigator.openGroup(requireActivity(), groupData?.id!!)
    }
}
