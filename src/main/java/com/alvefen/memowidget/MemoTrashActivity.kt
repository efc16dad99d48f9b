/*
 * Shows the memo groups held in the trash as a list or a two-column staggered grid, and lets the
 * user open a group or empty the trash for good. onBindLayout loads the groups from
 * TrashListViewModel, wraps each in a MainListSection and gives that list to MainMemoListAdapter.
 * The sections field is shared state: click positions index into it. The options menu shows the
 * clean action only while the view model reports deleted items. Confirming the clean dialog
 * deletes everything, then refreshTrashList reloads sections, installs a new adapter and rebuilds
 * the menu.
 */
package com.alvefen.memowidget

import unnamed.AnalyticsEvents.EventNames
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alvefen.memowidget.adapter.MainMemoListAdapter
import com.alvefen.memowidget.data.MainListSection
import com.chad.library.adapter.base.BaseQuickAdapter
import constants.RequestCodes
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMemoTrashBinding
import unnamed.MemoItemDecoration
import unnamed.DialogHelper
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.runBlocking
import unnamed.ActivityNavigator
import unnamed.GroupColorRepository
import unnamed.MemoWidgetPrefs
import com.alvefen.memowidget.viewmodels.TrashListViewModel

@AndroidEntryPoint
class MemoTrashActivity : Hilt_MemoTrashActivity(), View.OnClickListener {

    private lateinit var binding: ActivityMemoTrashBinding
    private var menu: Menu? = null
    /**
     * Adapter click positions index straight into this list, so it must be replaced together with
     * the adapter, as refreshTrashList does.
     */
    private var sections: List<MainListSection>? = null
    private var spacingDecoration: MemoItemDecoration? = null

    private var adapter: MainMemoListAdapter? = null

    private val viewModel: TrashListViewModel by viewModels()

    override fun onSetContentViewAndDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trash_list)
    }

    override fun onBindLayout() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setStatusBarAndNavigationBarColors()
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setTitle(getString(R.string.trash))
        }

        // runBlocking holds the main thread until the suspend load returns, so sections is filled
        // before the adapter is built below.
        val dbGroups = runBlocking { viewModel.getTrashList(this@MemoTrashActivity) }
        sections = dbGroups?.map { dbGroup ->
            MainListSection(dbGroup)
        }
        binding.memoList.setHasFixedSize(true)

        val layoutType = MemoWidgetPrefs.getListType(this)
        // Both list variants share a single-column LinearLayoutManager, and the grid gets two
        // vertical staggered spans; any other stored value assigns no layout manager here.
        when (layoutType) {
            RequestCodes.getLayoutTypeList(), RequestCodes.getLayoutTypeSimpleList() -> {
                binding.memoList.apply {
                    layoutManager = LinearLayoutManager(this@MemoTrashActivity)
                }
            }

            RequestCodes.getLayoutTypeGrid() -> {
                binding.memoList.apply {
                    layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                }
            }
        }

        // The decoration receives the same layoutType, so spacing follows the list or grid choice;
        // refreshTrashList does not add it again, so this one instance stays in place across
        // refreshes.
        spacingDecoration = MemoItemDecoration(this, layoutType)
        binding.memoList.addItemDecoration(spacingDecoration!!)

        // The adapter gets the same layoutType as the layout manager, plus the group colors read
        // from GroupColorRepository.
        adapter = MainMemoListAdapter(sections!!, GroupColorRepository.getGroupColors(this), null, false, layoutType).apply {
            setOnItemClickListener { adapter, view, position -> onSectionClicked(adapter, view, position) }
        }
        binding.memoList.adapter = adapter

        // Inflated with a null parent; BaseQuickAdapter shows this view in place of rows when
        // sections is empty.
        val emptyView = layoutInflater.inflate(R.layout.memo_list_empty_view, null)
        adapter?.setEmptyView(emptyView)
        registerForContextMenu(binding.memoList)
    }

    override fun onBindData() {
        trackingScreen("trash")
    }

    private fun onSectionClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openSection(position)
    }

    fun openSection(position: Int) {
        // The position comes from the adapter, so sections must describe the same rows the adapter
        // is showing.
        val group = sections?.get(position)?.dbMemoGroupData
        // The group's default type bundle is sent as the event parameters before navigating to its
        // trash detail screen.
        trackingAction(EventNames.groupOpen(), group?.getDefaultTypeBundle())
        ActivityNavigator.startTrashMemoGroupDetail(this, group?.id!!)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_trash, menu)
        // Each menu build asks the view model for the deleted count again, so after the trash is
        // emptied, invalidateOptionsMenu in refreshTrashList hides the action.
        menu.findItem(R.id.action_clean).isVisible = runBlocking { viewModel.getDeletedCount() } > 0

        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Only the positive button acts; cancel just closes the dialog.
            R.id.action_clean -> DialogHelper.applyStyle(MaterialDialog.Builder(this))
                .content(R.string.dialog_trash_empty_content).positiveText(R.string.common_dialog_ok).positiveColor(ContextCompat.getColor(this, R.color.common_green_500)).negativeText(R.string.common_dialog_cancel)
                .onPositive { _, _ ->
                    run {
                        runBlocking { viewModel.deleteAllPermanently() }
                        val bundle = Bundle()
                        // sections still holds the list from before the deletion, so this counts
                        // the groups just removed: three groups give "3", and a null sections
                        // gives "null".
                        bundle.putString("count", "" + sections?.size)
                        trackingAction(EventNames.trashCount(), bundle)
                        refreshTrashList()
                    }
                }
                .onNegative { dialog, which -> }
                .show()
        }

        // Every item reports true, handled or not, so the menu event never reaches the superclass.
        return true
    }

    private fun refreshTrashList() {
        val dbGroups = runBlocking { viewModel.getTrashList(this@MemoTrashActivity) }
        sections = dbGroups?.map { dbGroup -> MainListSection(dbGroup) }
        val layoutType = MemoWidgetPrefs.getListType(this)
        // A new adapter replaces the old one instead of updating it, which is why the empty view
        // and click listener are attached again below.
        adapter = MainMemoListAdapter(sections!!, GroupColorRepository.getGroupColors(this), null, false, layoutType)
        binding.memoList.adapter = adapter
        val emptyView = layoutInflater.inflate(R.layout.memo_list_empty_view, null)
        adapter?.setEmptyView(emptyView)
        adapter?.setOnItemClickListener { adapter, view, position -> onTrashItemClicked(adapter, view, position) }
        // Rebuilds the menu so the clean action's visibility is checked against the new deleted
        // count.
        invalidateOptionsMenu()
    }

    private fun onTrashItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openSection(position)
    }

    override fun onClick(v: View) {

    }

    override fun onStart() {
        super.onStart()
        loadAdLayout()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onBackPressed() {
        if (lockScreenShowing) {

        } else {
            super.onBackPressed()
            // The slide animation applies to the finish that super.onBackPressed has just started.
            overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only an OK result for this request reloads the trash through refreshTrashList; the
        // superclass still receives every result.
        if (10002 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                refreshTrashList()
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }
}
