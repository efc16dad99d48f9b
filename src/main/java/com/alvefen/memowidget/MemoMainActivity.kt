/*
 * Runs the main memo list screen. It binds the layout, builds a set of delegate objects that read
 * this activity's fields through lambdas, and renders each emission of the view model's filtered
 * memo list. Every emission goes through applyMemoDataList, which refills the shared sectionItems,
 * memoDataList and searchResultList lists in place and then notifies both adapters. onBindLayout
 * has to build the delegates before setupRecyclerViews and the flow collection, because both reach
 * into them. Intents, dynamic links, activity results, back presses and sync callbacks are each
 * passed to a delegate or end in updateMemoDataList, which queries again by the selected group.
 */
package com.alvefen.memowidget

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alvefen.memowidget.adapter.MainMemoListAdapter
import com.alvefen.memowidget.adapter.MainMemoSearchListAdapter
import com.alvefen.memowidget.clean.data.model.AdminInAppWelcomeMessageInfo
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.data.DbMemoWidgetDataSort
import com.alvefen.memowidget.data.MainListSection
import com.alvefen.memowidget.notification.MemoNotificationManager
import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.safedk.android.utils.Logger
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityMemoMainBinding
import unnamed.AppBuildInfo
import logging.AppLog
import unnamed.AppPrefs
import unnamed.CacheCleaner
import unnamed.ColorRes
import unnamed.ConsentManager
import unnamed.CrashReporter
import unnamed.DebugLog
import unnamed.DeeplinkHelper
import unnamed.DeviceInfo
import unnamed.MainListDragHandler
import unnamed.DrawableRes
import unnamed.DynamicLinkData
import unnamed.DynamicLinks
import unnamed.CloseAdManager
import unnamed.ExternalLinks
import unnamed.FinishListener
import unnamed.GroupColorDelegate
import unnamed.GroupColorRepository
import unnamed.InAppMessageQuery
import unnamed.InAppMessageViewModel
import unnamed.defaultInsetSides
import unnamed.LaunchChecks
import unnamed.LayoutModeProvider
import unnamed.LayoutRes
import unnamed.AuthService
import unnamed.MainStartup
import unnamed.MainListViewModel
import unnamed.MemoActionDelegate
import unnamed.MemoItemListener
import unnamed.MemoSpacingDecoration
import unnamed.OverlayPermission
import unnamed.PostEditAction
import unnamed.AppStartSkipStore
import unnamed.RemoteConfigHelper
import unnamed.ResourceIds
import unnamed.SearchDelegate
import unnamed.SectionSpacingDecoration
import unnamed.SelectionModeDelegate
import unnamed.StorageManager
import unnamed.SnackbarMessage
import unnamed.TaskQueue
import unnamed.StartupGuide
import unnamed.StringRes
import unnamed.SyncCallback
import unnamed.SyncCallbackDelegate
import unnamed.SyncHeaderDelegate
import unnamed.UserViewModel
import unnamed.SheetDialogs
import unnamed.WidgetUpdater

/**
 * Every item, sync and finish callback is forwarded to a lateinit delegate that onBindLayout
 * creates, so none of them may arrive before onBindLayout has run, or the lateinit access throws.
 */
class MemoMainActivity : Hilt_MemoMainActivity(), MemoItemListener, SyncCallback, FinishListener {

    /**
     * Callback contract that carries a close result flag, a sort type paired with its order
     * string, and a new view type.
     */
    interface SyncListener {
        fun onClosed(changed: Boolean)
        fun onSortChanged(sortType: Int, sortOrder: String)
        fun onViewTypeChanged(viewType: Int)
    }

    private lateinit var binding: ActivityMemoMainBinding
    /**
     * Null means the all-memos view. updateMemoDataList passes its id as the view model's query,
     * setHeaderGroup shows the all-memos title in that case, and a back press clears it before the
     * activity is allowed to leave.
     */
    private var selectedGroup: GroupColorItem? = null

    @Inject
    lateinit var prefManager: AppStartSkipStore

    @Inject
    lateinit var loginUtil: AuthService

    @Inject
    lateinit var settingsStore: StorageManager

    @Inject
    lateinit var pushSettings: RemoteConfigHelper

    @Inject
    lateinit var memoNotificationManager: MemoNotificationManager

    private var sectionSpacingDecoration: SectionSpacingDecoration? = null
    /**
     * SectionSpacingDecoration reads this field through a lambda on every pass, so assigning it in
     * applyLayoutMode is enough for that decoration to see the new mode.
     */
    private var currentLayoutMode: Int = LayoutModeProvider.LIST
    private var memoListAdapter: MainMemoListAdapter? = null
    private var searchListAdapter: MainMemoSearchListAdapter? = null
    /**
     * Limits the empty-list diagnostic to one report per activity instance. It is not written to
     * the saved-state bundle, so a recreated activity can report again.
     */
    private var emptyDiagnosticRecorded: Boolean = false
    /**
     * Written to the bundle in onSaveInstanceState and read back in onCreate, so a recreated
     * activity does not show the withdrawal snackbar again.
     */
    private var accountWithdrawalMessageShown: Boolean = false
    /**
     * Holds the memo list adapter's rows: optional pinned header, pinned memos, divider, then the
     * sorted memos. The adapter and several delegates are handed this list object, and
     * applyMemoDataList refills it with clear and addAll rather than assigning a new list.
     */
    private var sectionItems: MutableList<MainListSection>? = null
    /**
     * Holds the displayable memos in the order they were received, with no section rows.
     * SearchDelegate reads it as the source it searches.
     */
    private var memoDataList: MutableList<DbMemoGroupData>? = null
    /**
     * Backs the search adapter. When no query is active it mirrors every displayable memo.
     * Otherwise SearchDelegate, which receives this list, fills it with the matches.
     */
    private var searchResultList: MutableList<DbMemoGroupData>? = null
    /**
     * One instance is added to both the memo list and the search list, so a layout mode change on
     * it affects both.
     */
    private var spacingDecoration: MemoSpacingDecoration? = null
    /**
     * Header row of the search adapter. It holds the text view that showSearchHeaderText fills
     * with the result count.
     */
    private var emptyHeaderView: View? = null
    private var searchHeaderText: TextView? = null
    private var optionsMenu: Menu? = null

    /**
     * Written from the IO coroutine that runs checkOverlayPermission and read on the main thread
     * in onResume, handleBackPressed and onDestroy. Each reader copies it to a local first and
     * clears the field only while it is still the same instance (===), so an instance assigned in
     * between is kept.
     */
    @Volatile
    private var pendingPopup: CloseAdManager? = null
    /**
     * Set through SyncHeaderDelegate's callback. onActivityResult forwards every result to it
     * before handling its own request codes.
     */
    private var loginFragment: PopupSocialLoginFragment? = null
    private val mainViewModel: MainListViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private val adViewModel: InAppMessageViewModel by viewModels()
    private var searchView: SearchView? = null
    private lateinit var searchDelegate: SearchDelegate
    private lateinit var toolbarMenuDelegate: MainMenuHandler
    private lateinit var dragSortDelegate: MainListDragHandler
    private lateinit var syncHeaderDelegate: SyncHeaderDelegate
    private lateinit var syncCallbackDelegate: SyncCallbackDelegate
    private lateinit var memoActionDelegate: MemoActionDelegate
    private lateinit var selectionModeDelegate: SelectionModeDelegate
    private lateinit var groupColorDelegate: GroupColorDelegate

    /**
     * Shared by both adapters. Only a tap on the more button is handled, and it is routed as a
     * long click with isChecked false, so it opens the same path as a long press on the item.
     */
    private val itemChildClickListener = object : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (view.id == ResourceIds.memoMoreButton) {
                onItemLongClicked(view, position, false)
            }
        }
    }

    /**
     * The action bar title is hidden because setHeaderGroup writes the group name into groupTitle
     * and toolbarGroupTitle instead.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Returns false until the memo list adapter exists. SectionSpacingDecoration calls this for
     * each position it lays out.
     */
    private fun isHeaderPosition(position: Int): Boolean {
        return memoListAdapter?.isHeaderAt(position) ?: false
    }

    /**
     * Called from an IO coroutine in onBindLayout and again from onResume. Only non-premium users
     * get a popup, and at most one is held at a time. The lifecycle is checked again after
     * getOrCreate because the activity can finish while the popup is being built; in that case the
     * popup is released, and the field is cleared only if it still holds that popup.
     */
    private fun checkOverlayPermission() {
        if (isFinishing || isDestroyed) {
            return
        }

        if (!AppPrefs.isPremium(this)) {
            if (pendingPopup == null) {
                CloseAdManager.getOrCreate(this)?.let {
                    pendingPopup = it
                    if (isFinishing || isDestroyed) {
                        it.release()
                        if (pendingPopup === it) {
                            pendingPopup = null
                        }
                    }
                }
            }
        }
    }

    private fun clearGroupColorSelection() {
        groupColorDelegate.initGroupColorItems()
    }

    /**
     * Must run after initDataLists, because sectionItems!! and searchResultList!! throw on null,
     * and after MainListDragHandler is built, because getDragItemListener reads it. The
     * applyLayoutMode call here runs while both adapters are still null. It therefore only records
     * the mode, configures the decorations and the layout manager, and triggers a data load.
     */
    private fun setupRecyclerViews() {
        binding.memoList.setHasFixedSize(false)
        val layoutMode = AppPrefs.getLayoutMode(this)
        spacingDecoration = MemoSpacingDecoration(this, layoutMode)
        applyLayoutMode(layoutMode)
        while (binding.memoList.itemDecorationCount > 0) {
            binding.memoList.removeItemDecorationAt(0)
        }
        binding.memoList.addItemDecoration(spacingDecoration!!)
        sectionSpacingDecoration?.let { binding.memoList.addItemDecoration(it) }

        // The search list is cleared of old decorations the same way, so a repeated setup does not
        // stack the shared spacing decoration twice.
        while (binding.searchList.itemDecorationCount > 0) {
            binding.searchList.removeItemDecorationAt(0)
        }
        binding.searchList.addItemDecoration(spacingDecoration!!)
        binding.searchList.setHasFixedSize(true)
        binding.searchList.setLayoutManager(LinearLayoutManager(this))

        // Inflated with no parent. The view is attached later as the search adapter's header in
        // addHeaderView.
        emptyHeaderView = LayoutInflater.from(this).inflate(LayoutRes.searchResultHeader, null)
        searchHeaderText = emptyHeaderView!!.findViewById<View>(ResourceIds.searchResultCount) as TextView

        DebugLog.print("::" + DeviceInfo(this).getModel())
        // Takes the sectionItems list object itself, so any later in-place change to that list
        // reaches this adapter once it is notified.
        memoListAdapter = MainMemoListAdapter(
            sectionItems!!,
            GroupColorRepository.getGroupColors(this),
            this,
            false,
            layoutMode
        )
        memoListAdapter!!.setOnItemChildClickListener(itemChildClickListener)
        val emptyView = layoutInflater.inflate(LayoutRes.emptyMemoList, null)
        emptyView.findViewById<TextView>(ResourceIds.emptyMessage).setText(StringRes.emptyMemoMessage)
        val searchAdapter = MainMemoSearchListAdapter(
            searchResultList!!,
            GroupColorRepository.getGroupColors(this),
            mainViewModel,
            this,
            true,
            layoutMode
        )
        searchAdapter.setOnItemChildClickListener(itemChildClickListener)
        searchAdapter.addHeaderView(emptyHeaderView!!)
        searchListAdapter = searchAdapter
        // Drag starts switched off. Long-press dragging and the drag handle id are configured here
        // so that dragging only works once the drag handler enables it. handleBackPressed reads
        // isDragEnabled to decide whether to save the sort order.
        memoListAdapter?.let { adapter ->
            val draggableModule = adapter.draggableModule
            draggableModule.toggleViewId = ResourceIds.dragHandle
            draggableModule.isDragEnabled = false
            draggableModule.isDragOnLongPressEnabled = true
            draggableModule.setOnItemDragListener(getDragItemListener())
        }
        binding.memoList.setAdapter(memoListAdapter)
        memoListAdapter?.setEmptyView(emptyView)
        binding.searchList.setAdapter(searchListAdapter)
    }

    /**
     * Creates the three shared lists. This must happen before setupRecyclerViews passes them to
     * the adapters with !!, and before any delegate lambda reads them.
     */
    private fun initDataLists() {
        sectionItems = ArrayList()
        searchResultList = ArrayList()
        memoDataList = ArrayList()
    }

    /**
     * Sends user type "0" for premium users and "1" for everyone else, with the trigger
     * "app_open". The returned messages are handed to showWelcomeMessage.
     */
    private fun trackAppOpen() {
        adViewModel.loadWelcomeMessages(
            InAppMessageQuery.Request(
                userType = if (AppPrefs.isPremium(this)) "0" else "1",
                location = null,
                trigger = "app_open"
            )
        ) { messages -> showWelcomeMessage(messages) }
    }

    // Shows the first welcome message that was not yet shown for its display frequency.
    private fun showWelcomeMessage(messages: List<AdminInAppWelcomeMessageInfo>) {
        // A "once" message is skipped if any "once" record with its id exists at all. A "daily"
        // message is skipped only if such a record is dated today. Any other frequency always
        // qualifies. Example: a daily message whose only record is from yesterday is shown again.
        // The date uses Locale.ROOT, so the digits stay ASCII in every locale.
        val history = prefManager.getSkipList().orEmpty()
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ROOT))
        val message = messages.firstOrNull { info ->
            when (info.displayFrequency) {
                "once" -> history.none { record ->
                    record.id == info.id && record.displayFrequency == "once"
                }
                "daily" -> history.none { record ->
                    record.id == info.id && record.displayFrequency == "daily" && record.date == today
                }
                else -> true
            }
        }
        // Only the first qualifying message in list order is shown. The sheet receives prefManager
        // as well as the message.
        if (message != null) {
            SheetDialogs.INSTANCE.showWelcomeSheet(this, message, false, prefManager)
        }
    }

    private fun getDragItemListener(): OnItemDragListener = dragSortDelegate.getDragListener()

    /**
     * The view's padding is captured once, before the listener is set, so each later inset
     * dispatch adds to the original padding instead of growing it further.
     */
    private fun applyInsetsListener(view: View) {
        val initialLeftPadding = view.paddingLeft
        val initialTopPadding = view.paddingTop
        val initialRightPadding = view.paddingRight
        val initialBottomPadding = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { insetView, insets ->
            applyWindowInsets(
                initialLeftPadding,
                initialTopPadding,
                initialRightPadding,
                initialBottomPadding,
                insetView,
                insets
            )
        }
        // Requests a first dispatch so the padding is applied without waiting for the next inset
        // change.
        ViewCompat.requestApplyInsets(view)
    }

    // Adds the system bar and cutout insets on top of the view's original padding.
    private fun applyWindowInsets(
        initialLeftPadding: Int,
        initialTopPadding: Int,
        initialRightPadding: Int,
        initialBottomPadding: Int,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or
                WindowInsetsCompat.Type.displayCutout()
        )
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // The top edge takes only the status bar and cutout insets. The left, right and bottom
        // edges take the larger of the two insets on that side, so a bar and a cutout on the same
        // edge are not added twice. Example: a 48 navigation inset and a 0 cutout at the bottom
        // add 48 to the bottom padding. The insets are returned unconsumed.
        view.setPadding(
            initialLeftPadding + maxOf(systemBars.left, navigationBars.left),
            initialTopPadding + systemBars.top,
            initialRightPadding + maxOf(systemBars.right, navigationBars.right),
            initialBottomPadding + maxOf(systemBars.bottom, navigationBars.bottom)
        )
        return insets
    }

    /**
     * Always returns false, so the 10002 branch of onActivityResult always runs PostEditAction.
     */
    protected fun isCustomBackHandled(): Boolean = false

    /**
     * Checks that the handler is initialized first, so the result is false, rather than an
     * exception, before onBindLayout has built it.
     */
    private fun isToolbarMenuActive(): Boolean =
        ::toolbarMenuDelegate.isInitialized && toolbarMenuDelegate.isExpanded()

    /**
     * Sets the flag before enqueuing the snackbar, so a second posted call returns early instead
     * of queueing the message twice.
     */
    private fun showAccountWithdrawalMessage() {
        if (isFinishing || isDestroyed || accountWithdrawalMessageShown) {
            return
        }
        accountWithdrawalMessageShown = true
        TaskQueue.getInstance().enqueue(
            SnackbarMessage(this, getString(StringRes.accountWithdrawalComplete)) { }
        )
    }

    /**
     * The from tag is passed through unchanged. The FAB and the add_memo/add_todo intents use
     * "main_fab", and the newMemo extra passes its own from value.
     */
    fun openMemoAction(from: String, isTodo: Boolean) {
        memoActionDelegate.openNewMemo(from, isTodo)
    }

    override fun onFinishRequested() {
        finish()
    }

    /**
     * Each SyncCallback method maps to one sync delegate method. A refresh request starts a sync,
     * a conflict code is reported as a failure, and a group count is reported as completion.
     */
    override fun onRefreshRequested() {
        syncCallbackDelegate.onSyncStarted()
    }

    override fun onConflictCount(code: Int) {
        syncCallbackDelegate.onSyncFailed(code)
    }

    override fun onGroupSynced(count: Int) {
        syncCallbackDelegate.onSyncCompleted(count)
    }

    /**
     * Passes the memos and the refresh flag to the delegate unchanged.
     */
    override fun onMemoSynced(
        type: Int,
        memos: List<DbMemoData>,
        needRefresh: Boolean
    ) {
        syncCallbackDelegate.onMemosReceived(type, memos, needRefresh)
    }

    fun onSyncMessage(message: String) {
        syncCallbackDelegate.onSyncMessage(message)
    }

    fun onSyncCancelled() {
        syncCallbackDelegate.onSyncCancelled()
    }

    /**
     * Runs on lifecycleScope, from the flow collector or from updateMemoDataList. It is a suspend
     * function because the diagnostic step switches to Dispatchers.IO. The shared lists are
     * cleared first, then the header, diagnostic, sections, search mirror and loading indicator
     * are updated in that order.
     */
    private suspend fun applyMemoDataList(items: List<DbMemoGroupData>) {
        sectionItems?.clear()
        memoDataList?.clear()

        // Entries without memo data are dropped here. From this point only memoWithData feeds the
        // sections, the search source and the search mirror.
        val memoWithData = items.filter { it.getDbMemoData() != null }
        if (selectedGroup == null) {
            setHeaderGroup(DbGroupData(getString(StringRes.allMemos), ""))
        } else {
            // If no group matches the selected id, the header keeps whatever title it showed
            // before.
            val groupData = mainViewModel.getGroupByGroupColorId(selectedGroup!!.id)
            if (groupData != null) {
                setHeaderGroup(groupData)
            }
        }

        recordMainListEmptyDiagnosticIfNeeded(items, memoWithData)

        val sectionList = buildSectionList(memoWithData)
        sectionItems?.addAll(sectionList)
        memoDataList?.addAll(memoWithData)

        // The spacing decoration is told about one header row when the pinned section exists, and
        // about none otherwise.
        val headerIndex = sectionItems?.indexOfFirst { it.isHeader } ?: -1
        spacingDecoration?.setHeaderCount(if (headerIndex > -1) 1 else 0)
        memoListAdapter?.notifyDataSetChanged()

        // If search is open with a non-empty query, the memo list is hidden and the query is run
        // again over the refreshed memoDataList. Otherwise the search list mirrors every
        // displayable memo.
        val query = searchView?.query?.toString() ?: ""
        if (isToolbarMenuActive() && query.isNotEmpty()) {
            binding.memoList.visibility = View.GONE
            binding.searchList.visibility = View.VISIBLE
            applySearchQuery(query)
        } else {
            searchResultList?.clear()
            searchResultList?.addAll(memoWithData)
            searchListAdapter?.notifyDataSetChanged()
        }
        hideProgressLoading()
    }

    /**
     * An empty groupColorId marks the all-memos pseudo group built in applyMemoDataList, whose
     * name is copied to both titles. For a real group, an empty name is replaced by a placeholder
     * in the hint color, and the toolbar title copies whatever text the main title ended up with.
     */
    private fun setHeaderGroup(group: DbGroupData) {
        if (TextUtils.isEmpty(group.groupColorId)) {
            binding.groupTitle.text = group.groupName
            binding.toolbarGroupTitle.text = group.groupName
            binding.groupTitle.setTextColor(ContextCompat.getColor(this, ColorRes.groupTitleText))
            return
        }

        if (!TextUtils.isEmpty(group.groupName)) {
            binding.groupTitle.text = group.groupName
            binding.groupTitle.setTextColor(ContextCompat.getColor(this, ColorRes.groupTitleText))
        } else {
            binding.groupTitle.text = getString(StringRes.noGroupName)
            binding.groupTitle.setTextColor(ContextCompat.getColor(this, ColorRes.groupTitleHint))
        }
        binding.toolbarGroupTitle.text = binding.groupTitle.text
    }

    /**
     * The pinned block, a title header, then the pinned memos, then a divider, is added only when
     * at least one memo is pinned. Example: A pinned, B and C not pinned gives [title, A, divider,
     * B and C in preference order]. A null list gives an empty result.
     */
    private fun buildSectionList(list: List<DbMemoGroupData>?): MutableList<MainListSection> {
        if (list == null) {
            return mutableListOf()
        }

        val filtered = list.filter { it.getDbMemoData() != null }
        val result = mutableListOf<MainListSection>()
        val pinned = filtered.filter { it.getDbMemoData()?.isPinned == true }
        if (pinned.isNotEmpty()) {
            result.add(MainListSection(null, MainListSection.HEADER_TYPE_TITLE))
            result.addAll(
                pinned.sortedByDescending { it.getDbMemoData()?.updatedTime }
                    .sortedByDescending { it.getDbMemoData()?.createdTime }
                    .map { MainListSection(it) }
            )
            result.add(MainListSection(null, MainListSection.HEADER_TYPE_DIVIDER))
        }

        val regular = filtered.filterNot { it.getDbMemoData()?.isPinned == true }.toMutableList()
        // 50001 sorts by title, 50002 by update date, 50003 by insert date, and 50004 uses the
        // user order, which takes no direction. Any other value falls back to update date. A
        // missing sort order becomes an empty string.
        val sortType = AppPrefs.getSortType(this)
        val sortDirection = AppPrefs.getSortOrder(this) ?: ""
        val comparator = when (sortType) {
            50001 -> DbMemoWidgetDataSort.TitleCompare(sortType, sortDirection)
            50002 -> DbMemoWidgetDataSort.UpdateDateCompare(sortType, sortDirection)
            50003 -> DbMemoWidgetDataSort.InsertDateCompare(sortType, sortDirection)
            50004 -> DbMemoWidgetDataSort.UserCompare(sortType)
            else -> DbMemoWidgetDataSort.UpdateDateCompare(sortType, sortDirection)
        }
        // Collections.sort is stable, so memos that compare equal keep their incoming order.
        Collections.sort(regular, comparator)
        result.addAll(regular.map { MainListSection(it) })
        return result
    }

    private fun applySearchQuery(query: String) {
        searchDelegate.search(query)
    }

    // Reports once when the main list is empty although the database still holds visible memos.
    private suspend fun recordMainListEmptyDiagnosticIfNeeded(
        items: List<DbMemoGroupData>,
        memoWithData: List<DbMemoGroupData>
    ) {
        // A report is sent only once, only in the all-memos view, only when nothing is
        // displayable, and only while the view model reports that it is loading.
        if (emptyDiagnosticRecorded || selectedGroup != null || memoWithData.isNotEmpty() || !mainViewModel.isLoading()) {
            return
        }
        emptyDiagnosticRecorded = true

        val diagnostic = try {
            // The database diagnostic is read on Dispatchers.IO. Cancellation is rethrown so the
            // coroutine stops normally. Any other exception is recorded, and the report is
            // dropped.
            withContext(Dispatchers.IO) {
                mainViewModel.roomDataManager.getSupportDatabaseDiagnostic()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CrashReporter.recordException(e)
            return
        }
        // The counts arrive as strings. A non-numeric value or a zero in either count means there
        // is nothing to report.
        val totalMemoCount = diagnostic.totalMemoCount.toIntOrNull()
        val visibleMemoCount = diagnostic.visibleMemoCount.toIntOrNull()
        if (totalMemoCount == null || visibleMemoCount == null || totalMemoCount == 0 || visibleMemoCount == 0) {
            return
        }

        // Counts memos missing either timestamp among the raw items, including items that were
        // filtered out of the display.
        val missingTimestampCount = items.count { groupData ->
            groupData.getDbMemoData()?.let { memo ->
                memo.createdTime == null || memo.updatedTime == null
            } == true
        }
        val nullMemoDataCount = items.count { it.getDbMemoData() == null }

        // The custom keys hold the diagnostic strings unparsed. The locally computed counts are
        // converted with toString.
        CrashReporter.setCustomKey("main_list_total_count", diagnostic.totalMemoCount)
        CrashReporter.setCustomKey("main_list_visible_count", diagnostic.visibleMemoCount)
        CrashReporter.setCustomKey("main_list_trash_count", diagnostic.trashMemoCount)
        CrashReporter.setCustomKey("main_list_conflict_count", diagnostic.conflictMemoCount)
        CrashReporter.setCustomKey("main_list_missing_time_count", missingTimestampCount.toString())
        CrashReporter.setCustomKey("main_list_null_memo_data_count", nullMemoDataCount.toString())
        CrashReporter.setCustomKey("main_list_raw_count", items.size.toString())
        CrashReporter.setCustomKey("main_list_displayable_count", memoWithData.size.toString())
        // Recorded as a non-fatal exception that carries the custom keys set above.
        CrashReporter.recordException(IllegalStateException("main list empty with existing memo diagnostic"))
    }

    private fun updateSelectionCount(count: Int? = null) {
        selectionModeDelegate.updateSelection(count)
    }

    /** The options' "select memos": checks memos on the list to move them to the trash together. */
    fun performMemoAction() {
        // The count update runs with a null argument, so the selection delegate works the count
        // out itself.
        memoListAdapter?.setSelectionMode(true)
        updateSelectionCount()
    }

    /**
     * Adds a memo item and a to-do item with fab size 0 and the same tint and background. The
     * listener closes the dial before opening the editor. It returns true for every id, so every
     * selection counts as handled.
     */
    fun setupSpeedDial() {
        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(
                ResourceIds.fabMemo,
                DrawableRes.icMemo
            ).setFabSize(0).setFabImageTintColor(
                ContextCompat.getColor(
                    this,
                    ColorRes.fabItemTint
                )
            ).setFabBackgroundColor(
                ContextCompat.getColor(
                    this,
                    ColorRes.fabItemBackground
                )
            ).create()
        )
        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(
                ResourceIds.fabTodo,
                DrawableRes.icTodo
            ).setFabSize(0).setFabImageTintColor(
                ContextCompat.getColor(
                    this,
                    ColorRes.fabItemTint
                )
            ).setFabBackgroundColor(
                ContextCompat.getColor(
                    this,
                    ColorRes.fabItemBackground
                )
            ).create()
        )
        binding.speedDial.setOnActionSelectedListener { item ->
            val itemId = item.id
            if (itemId == ResourceIds.fabMemo) {
                binding.speedDial.close()
                openMemoAction("main_fab", false)
                true
            } else if (itemId == ResourceIds.fabTodo) {
                binding.speedDial.close()
                openMemoAction("main_fab", true)
                true
            } else {
                true
            }
        }
        // Needs syncHeaderDelegate to exist already. onBindLayout creates it before calling this
        // method.
        syncHeaderDelegate.setup()
    }

    private fun onSelectionCancelClick() =
        selectionModeDelegate.onCancelClick()

    override fun onGroupSelected(data: DbMemoGroupData, isChecked: Boolean) {
        memoActionDelegate.onGroupChanged(data, isChecked)
    }

    /**
     * Long clicks and clicks are passed on with their position, and the memo delegate reads the
     * adapter or the search list through its lambdas.
     */
    override fun onItemLongClicked(view: View?, position: Int, isChecked: Boolean) {
        memoActionDelegate.onItemLongClick(view, position, isChecked)
    }

    override fun onItemClicked(position: Int, fromChildView: Boolean) {
        memoActionDelegate.onItemClick(position, fromChildView)
    }

    private fun onSelectionActionClick() = selectionModeDelegate.onActionClick()

    /**
     * The count is inserted into an HTML-formatted string resource and parsed. The query goes to
     * the search adapter, and then the whole list is rebound.
     */
    private fun showSearchHeaderText(query: String, count: Int) {
        searchHeaderText?.text = Html.fromHtml(getString(StringRes.searchResultCount, count))
        searchListAdapter?.setSearchKeyword(query)
        searchListAdapter?.notifyDataSetChanged()
    }

    /**
     * Both handlers get the new intent, but getIntent() is not replaced here. Later reads of
     * intent, such as the withdrawal extra, still see the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIncomingIntent(intent)
        handleDynamicLink(intent)
    }

    /**
     * Checks run in this order, and the first one that applies returns: the localDeeplink extra,
     * the pending config-change flag, an add_memo/add_todo data URI, then the extras.
     */
    private fun handleIncomingIntent(intent: Intent? = null) {
        val incomingIntent = intent ?: getIntent()
        val localDeeplink = incomingIntent.getStringExtra("localDeeplink")

        if (localDeeplink != null) {
            // A link with no scheme, or a scheme other than memowidget (compared ignoring case),
            // is opened as an external link. Otherwise it is parsed into a deep link, and nothing
            // happens if parsing gives null.
            val scheme = Uri.parse(localDeeplink).scheme
            if (scheme == null || !scheme.equals("memowidget", ignoreCase = true)) {
                ExternalLinks.open(this, localDeeplink)
                return
            }
            val deepLink = DeeplinkHelper.fromUri(Uri.parse(localDeeplink))
            if (deepLink != null) {
                DeeplinkHelper.handleDeeplinkIfValid(this, deepLink)
            }
            return
        }

        // When a configuration change was flagged, one pass of intent handling is skipped and the
        // flag is cleared, so the launch intent is not acted on again.
        if (mainViewModel.isConfigChanged()) {
            mainViewModel.setConfigChanged(false)
            return
        }

        if (incomingIntent.data != null) {
            val incomingUri = incomingIntent.data.toString()
            // Matches on a substring of the whole URI string, so any URI containing "add_memo"
            // opens a new memo. URIs that match neither word are stored for DeeplinkHelper to
            // handle.
            if (incomingUri.contains("add_memo")) {
                openMemoAction("main_fab", false)
                return
            }
            if (incomingUri.contains("add_todo")) {
                openMemoAction("main_fab", true)
                return
            }
            DeeplinkHelper.storeFromIntent(incomingIntent)
            if (incomingUri.contains("add_memo") ||
                incomingUri.contains("add_todo")
            ) {
                incomingIntent.data = null
                incomingIntent.replaceExtras(null as Bundle?)
                incomingIntent.flags = 0
                return
            }
        }

        val extras = incomingIntent.extras
        if (extras == null) {
            return
        }

        // A non-empty newMemo extra and a non-zero idx extra are checked separately, so one intent
        // can open a new memo and an existing memo.
        val newMemo = extras.getString("newMemo")
        if (newMemo != null && "" != newMemo) {
            val from = extras.getString("from")
            openMemoAction(from ?: "", false)
        }
        // getInt gives 0 when the extra is absent, so 0 means there is no memo to open.
        val memoId = extras.getInt("idx")
        val from = extras.getString("from")
        val startFromWidget = extras.getBoolean("startFromWidget")
        if (memoId != 0) {
            openMemo(memoId, from)
        }
        // The pending refresh flag is consumed first, so onResume does not load the list again.
        // Then the list is reloaded and the memo delegate is refreshed.
        if (startFromWidget) {
            (application as? MemoWidgetApplication)?.consumePendingRefresh()
            updateMemoDataList()
            notifyMemoListChanged()
        }
    }

    private fun handleDynamicLink(intent: Intent?) {
        if (intent == null) {
            return
        }
        // These are activity-scoped Task listeners, so they are removed when the activity stops.
        // On failure, only a pending deep link that was already stored is handled.
        DynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { linkData -> openDynamicLink(linkData) }
            .addOnFailureListener(this) { e ->
                Log.w("TAG", "getDynamicLink:onFailure", e)
                DeeplinkHelper.handlePending(this)
            }
    }

    private fun openDynamicLink(linkData: DynamicLinkData?) {
        val uri = linkData?.link
        // A link that resolves is stored as the data of a fresh intent, so that DeeplinkHelper
        // handles it the same way as an incoming one. A null result only handles what was already
        // pending.
        if (uri != null) {
            val linkIntent = Intent()
            linkIntent.data = uri
            DeeplinkHelper.storeFromIntent(linkIntent)
        }
        DeeplinkHelper.handlePending(this)
    }

    private fun onGroupTitleClick(view: View? = null) = groupColorDelegate.selectMemoCategory(view ?: binding.groupTitle)

    fun openGroupPicker() = groupColorDelegate.showGroupColorPicker(binding.groupSelectButton)

    /**
     * The guide is shown if it was never shown, or if the guide version saved in preferences is
     * older than the current build's version code.
     */
    fun showPendingPopup() {
        if (!AppPrefs.isGuideShown(this)) {
            StartupGuide.show(this)
        } else if (AppPrefs.getGuideVersionCode(this) < AppBuildInfo.VERSION_CODE) {
            StartupGuide.show(this)
        }
    }

    /**
     * Each back press does only one of these things, in this order: finish under the lock screen,
     * leave selection mode, save the drag order, close the toolbar menu or search, return to all
     * memos, then exit. Premium users exit directly. Others first go through the held popup, if
     * any.
     */
    override fun handleBackPressed() {
        if (lockScreenShowing) {
            finish()
            return
        }
        AppLog.debug("----", "------ Main Lock")
        if (memoListAdapter?.isSelectionMode == true) {
            exitSelectionMode()
            return
        }
        if (memoListAdapter?.draggableModule?.isDragEnabled == true) {
            toolbarMenuDelegate.saveSortOrder()
            return
        }
        if (isToolbarMenuActive()) {
            hideToolbarMenu()
            return
        }
        if (selectedGroup != null) {
            selectedGroup = null
            updateMemoDataList()
            invalidateOptionsMenu()
            return
        }
        if (AppPrefs.isPremium(this)) {
            defaultBackPressed()
            return
        }
        val popupRef = pendingPopup
        // A popup that reports it belongs to this activity takes over the back press through
        // loadSteps, and the activity stays open.
        if (popupRef != null && popupRef.isFor(this)) {
            popupRef.loadSteps()
            return
        }
        // A popup that belongs elsewhere is dropped only if the field was not changed since it was
        // read. Either way, the default back handling runs.
        if (pendingPopup === popupRef) {
            pendingPopup = null
        }
        defaultBackPressed()
    }

    private fun exitSelectionMode() {
        selectionModeDelegate.exitSelectionMode()
    }

    private fun hideToolbarMenu() {
        toolbarMenuDelegate.exitSearchMode(true)
    }

    /**
     * A null group id means all memos. When the view model's query already equals this id, the
     * current filtered list value is applied directly. Otherwise the new query is set, and the
     * collector started in onBindLayout applies the resulting list.
     */
    private fun updateMemoDataList() {
        val groupId = selectedGroup?.id
        if (mainViewModel.getSearchQuery() == groupId) {
            lifecycleScope.launch {
                applyMemoDataList(mainViewModel.filteredMemoGroupListState.value)
            }
            return
        }
        mainViewModel.setSearchQuery(groupId)
    }

    fun refreshSyncHeader() = syncHeaderDelegate.refresh()

    private fun notifyMemoListChanged() = memoActionDelegate.refreshMemoList()

    private fun refreshSelection() = selectionModeDelegate.refreshSelection()

    fun finishDragSort() = dragSortDelegate.hideList()

    fun handleMemoAction() = memoActionDelegate.updateWidgets()

    fun startDragSort() = dragSortDelegate.showList()

    fun openMemo(id: Int, from: String?) = memoActionDelegate.editMemoItemId(id, from)

    /**
     * Refreshes the user data, widgets and device history, registers the application as the widget
     * listener, and then shows the withdrawal snackbar if the launch intent asked for it.
     * onDestroy removes the widget listener again.
     */
    override fun onBindData() {
        mainViewModel.refreshUserData()
        mainViewModel.updateWidgets(this)
        mainViewModel.updateUserDeviceHistory()
        mainViewModel.setWidgetListener(application as MemoWidgetApplication)
        WidgetUpdater.updateAll(this)
        showWithdrawalMessageIfNeeded()
    }

    /**
     * Delegates read binding and the shared lists through lambdas, so they always see the current
     * fields. SyncHeaderDelegate must exist before setupSpeedDial. Every delegate must exist
     * before setupRecyclerViews, the flow collection and clearGroupColorSelection.
     */
    override fun onBindLayout() {
        setupToolbar()
        syncHeaderDelegate = SyncHeaderDelegate(
            this,
            mainViewModel,
            loginUtil,
            { binding },
            { updateMemoDataList() },
            { loginFragment = it },
            { action, params -> trackingAction(action, params) }
        )
        syncCallbackDelegate = SyncCallbackDelegate(
            this,
            userViewModel,
            memoNotificationManager,
            { binding },
            { application as MemoWidgetApplication },
            { updateMemoDataList() },
            { refreshSyncHeader() },
            { mainViewModel.updateWidgets(application as MemoWidgetApplication) },
            { action, params -> trackingAction(action, params) }
        )
        // The view model reports sync events to the sync delegate directly, in addition to the
        // SyncCallback overrides on this activity.
        mainViewModel.setCallback(syncCallbackDelegate)
        binding.doneButton.setText(resources.getString(StringRes.done))
        binding.groupTitle.setOnClickListener { onGroupTitleClick() }
        binding.groupSelectButton.setOnClickListener { openGroupPicker() }
        binding.groupCapsule.setOnClickListener { groupColorDelegate.showGroupColorPopup(binding.groupCapsule) }
        binding.toolbarGroupTitle.setOnClickListener { groupColorDelegate.showGroupColorPopup(binding.groupCapsule) }
        binding.menuButton.setOnClickListener { toolbarMenuDelegate.showOptionsDialog() }
        binding.menuCapsule.setOnClickListener { toolbarMenuDelegate.showPopup(binding.menuCapsule) }
        binding.selectionCancelButton.setOnClickListener { onSelectionCancelClick() }
        // The done button and the cancel button both end selection through the same handler.
        binding.doneButton.setOnButtonClickListener { onSelectionCancelClick() }
        binding.selectionBar.actionButton.setOnClickListener { onSelectionActionClick() }
        setupSpeedDial()
        initDataLists()
        searchDelegate = SearchDelegate(
            this,
            { memoDataList },
            { searchResultList },
            { query, count -> showSearchHeaderText(query, count) },
            { action, params -> trackingAction(action, params) }
        )
        dragSortDelegate = MainListDragHandler(
            this,
            mainViewModel,
            { binding },
            { sectionItems },
            { memoListAdapter },
            { binding.memoList }
        )
        memoActionDelegate = MemoActionDelegate(
            this,
            mainViewModel,
            loginUtil,
            memoNotificationManager,
            { binding },
            { sectionItems },
            { searchResultList },
            { memoListAdapter },
            { selectedGroup },
            { application as MemoWidgetApplication },
            { id -> memoListAdapter?.setSelectionMode(true, id); updateSelectionCount() },
            { updateMemoDataList() },
            { refreshSelection() },
            { action, params -> trackingAction(action, params) }
        )
        toolbarMenuDelegate = MainMenuHandler(
            this,
            mainViewModel,
            { binding },
            { sectionItems },
            { memoListAdapter },
            { selectedGroup },
            { updateMemoDataList() },
            { startDragSort() },
            { finishDragSort() },
            { performMemoAction() },
            { applyLayoutMode(it) },
            { query -> applySearchQuery(query) },
            { screenName -> trackingScreen(screenName) },
            { actionName, params -> trackingAction(actionName, params) }
        )
        groupColorDelegate = GroupColorDelegate(
            this,
            mainViewModel,
            { binding },
            { selectedGroup },
            { selectedGroup = it },
            { updateMemoDataList() },
            { group -> setHeaderGroup(group) }
        )
        // The selection delegate hides the FAB while selection is enabled and shows it again when
        // selection ends. It also reaches the options menu through optionsMenu, which stays null
        // until onCreateOptionsMenu runs.
        selectionModeDelegate = SelectionModeDelegate(
            this,
            mainViewModel,
            memoNotificationManager,
            { binding },
            { sectionItems },
            { memoListAdapter },
            { optionsMenu },
            { enabled -> toolbarMenuDelegate.setFabVisible(!enabled) },
            { updateMemoDataList() },
            { onBackPressed() },
            { notifyMemoListChanged() },
            { action, params -> trackingAction(action, params) }
        )
        setupRecyclerViews()
        registerForContextMenu(binding.memoList)
        trackingScreen("main")
        // The collection runs only while the activity is at least STARTED and starts again on each
        // start. Every emitted list goes through applyMemoDataList.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.filteredMemoGroupListState.collect { list ->
                    applyMemoDataList(list)
                }
            }
        }
        mainViewModel.checkPurchases(this)
        binding.memoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (searchView != null) {
                    isToolbarMenuActive()
                }
            }
        })
        // The launch intent is handled only after the lists and delegates exist, because it can
        // open the editor or refresh the list.
        handleIncomingIntent()
        handleDynamicLink(getIntent())
        // Runs in a new IO scope that is not tied to this activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            ConsentManager.request(this@MemoMainActivity, false)
        }
        mainViewModel.showNotice(this)
        trackAppOpen()
        MainStartup.run(this)
        clearGroupColorSelection()
        setStatusBarAndNavigationBarColors()
        setupInsetsAndStatus()
        showPendingPopup()
        // Because this coroutine calls checkOverlayPermission off the main thread, pendingPopup is
        // marked volatile.
        CoroutineScope(Dispatchers.IO).launch {
            checkOverlayPermission()
            CacheCleaner.cleanTempFiles(this@MemoMainActivity)
        }
        // The device's current language code is saved whenever it differs from the stored one.
        val currentLocale = Locale.getDefault().language
        if (AppPrefs.getLanguage(this) != currentLocale) {
            AppPrefs.setLanguage(this, currentLocale)
        }
        // The config-change flag is cleared after the launch intent has been handled, so the next
        // intent is processed normally.
        if (mainViewModel.isConfigChanged()) {
            mainViewModel.setConfigChanged(false)
        }
        LaunchChecks.run(this)
    }

    private fun setupInsetsAndStatus() {
        val contentLayout = binding.contentLayout
    }

    /**
     * Passes the mode to both adapters and the spacing decoration, creates the section decoration
     * only once, swaps the layout manager, and reloads the data. STAGGERED uses two vertical
     * columns. The final invalidate makes the decorations recompute their offsets for the new
     * mode.
     */
    private fun applyLayoutMode(layoutMode: Int) {
        currentLayoutMode = layoutMode
        memoListAdapter?.layoutType = layoutMode
        searchListAdapter?.setViewMode(layoutMode)
        spacingDecoration?.setLayoutMode(layoutMode)

        if (sectionSpacingDecoration == null) {
            sectionSpacingDecoration = SectionSpacingDecoration(
                { currentLayoutMode },
                { position -> isHeaderPosition(position) }
            )
            binding.memoList.addItemDecoration(sectionSpacingDecoration!!)
        }

        when (layoutMode) {
            LayoutModeProvider.LIST -> {
                binding.memoList.layoutManager = LinearLayoutManager(this)
                binding.memoList.adapter = memoListAdapter
                updateMemoDataList()
            }
            LayoutModeProvider.GRID -> {
                binding.memoList.layoutManager = LinearLayoutManager(this)
                binding.memoList.adapter = memoListAdapter
                updateMemoDataList()
            }
            LayoutModeProvider.STAGGERED -> {
                binding.memoList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                binding.memoList.adapter = memoListAdapter
                updateMemoDataList()
            }
        }

        binding.memoList.invalidateItemDecorations()
    }

    private fun showWithdrawalMessageIfNeeded() {
        // Reads the launch intent rather than any later intent. The call is posted to the root
        // view so the snackbar is queued after the current layout pass.
        if (!intent.getBooleanExtra("extra_after_account_withdrawal", false) || accountWithdrawalMessageShown) {
            return
        }
        binding.root.post { showAccountWithdrawalMessage() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed and the withdrawal flag restored before super.onCreate
        // runs. setupToolbarInsets comes after super because it reads binding.contentLayout, which
        // must be set by then.
        installSplashScreen()
        insetSides = defaultInsetSides()
        accountWithdrawalMessageShown =
            savedInstanceState?.getBoolean("state_account_withdrawal_message_shown") ?: false
        super.onCreate(savedInstanceState)
        setupToolbarInsets()
    }

    private fun setupToolbarInsets() = applyInsetsListener(binding.contentLayout)

    /**
     * The menu handler builds the menu, and the menu and search view are cached for the selection
     * delegate and applyMemoDataList. When creation fails, the method returns false and the count
     * is not updated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val result = toolbarMenuDelegate.createMenu(menu)
        optionsMenu = toolbarMenuDelegate.getMenu()
        searchView = toolbarMenuDelegate.getSearchView()
        if (result) updateSelectionCount()
        return when (result) {
            true -> super.onCreateOptionsMenu(menu)
            else -> false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainViewModel.clearWidgetListener(application as MemoWidgetApplication)
        // Cache cleanup failures are only printed, so onDestroy still goes on to release the
        // popup.
        try {
            val cacheDirs = arrayOf(
                File(cacheDir, "org.chromium.android_webview"),
                File(cacheDir, "tnkad"),
                File(cacheDir, "images"),
                File(cacheDir, "mopub-volley-cache"),
                File(cacheDir, "volley")
            )
            CacheCleaner.cleanCache(this, 3)
            CacheCleaner.deleteOldFiles(this, cacheDirs, 7)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The popup is released, and the field is cleared only if no other instance has replaced
        // it in the meantime.
        pendingPopup?.let { popup ->
            popup.release()
            if (pendingPopup === popup) {
                pendingPopup = null
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return onOptionsItemSelectedAction(item.itemId)
    }

    /**
     * Every item id returns true, so the system never handles these items itself. Home first
     * leaves selection mode. Otherwise it collapses the expanded search view, which the !!
     * requires to exist while the menu is expanded.
     */
    private fun onOptionsItemSelectedAction(itemId: Int): Boolean {
        if (itemId == android.R.id.home) {
            if (memoListAdapter?.isSelectionMode == true) {
                exitSelectionMode()
                return true
            }
            if (toolbarMenuDelegate.isExpanded()) {
                val menuSearchView = toolbarMenuDelegate.getSearchView()!!
                menuSearchView.setIconified(true)
            }
        } else if (itemId == ResourceIds.action_option) {
            onSortMenuSelected()
        } else if (itemId == ResourceIds.action_done) {
            toolbarMenuDelegate.saveSortOrder()
        }
        return true
    }

    private fun onSortMenuSelected() = toolbarMenuDelegate.showOptionsDialog()

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // The application's pending refresh flag is consumed here, so a change made elsewhere
        // reloads the list once on return.
        val wasUpdated = (application as? MemoWidgetApplication)?.consumePendingRefresh() == true
        if (wasUpdated) {
            updateMemoDataList()
        }
        val popupRef = pendingPopup
        // A held popup that belongs to this activity is reloaded. Otherwise it is dropped, and
        // checkOverlayPermission runs to create a new one.
        if (popupRef != null) {
            if (popupRef.isFor(this)) {
                popupRef.reload()
            } else {
                if (pendingPopup === popupRef) {
                    pendingPopup = null
                }
                checkOverlayPermission()
            }
        }
    }

    companion object {

        /**
         * Logs the call, returns without doing anything for a null intent, and otherwise starts
         * the intent from the given activity.
         */
        fun safedkStartActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

        /**
         * NEW_TASK together with CLEAR_TASK makes this screen the only activity in a new task. The
         * extra makes onBindData show the withdrawal snackbar once.
         */
        fun startAfterAccountWithdrawal(activity: Activity) {
            safedkStartActivity(
                activity,
                Intent(activity, MemoMainActivity::class.java).apply {
                    putExtra("extra_after_account_withdrawal", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves whether the withdrawal message was shown, so onCreate can restore it and a
        // recreated activity does not show it again.
        outState.putBoolean("state_account_withdrawal_message_shown", accountWithdrawalMessageShown)
        super.onSaveInstanceState(outState)
    }

    override fun onSetContentViewAndDataBinding() {
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_main)
    }

    /**
     * The sync header is refreshed on every start. A long toast appears while the preferences flag
     * checked here is enabled.
     */
    override fun onStart() {
        super.onStart()
        loadAdLayout()
        if (unnamed.AppPreferencesHolder.isPrefsFlagEnabled(this)) {
            Toast.makeText(applicationContext, "개발모드로 실행중입니다!!", Toast.LENGTH_LONG).show()
        }
        refreshSyncHeader()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the login fragment before this activity handles its own
        // request codes.
        loginFragment?.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 201 reloads the list. 202 shows a logout snackbar only on RESULT_OK with the
            // logout-completed extra set. 205 updates the widgets and then reloads.
            201 -> updateMemoDataList()
            202 -> {
                if (resultCode == RESULT_OK && data?.getBooleanExtra("result_extra_logout_completed", false) == true) {
                    TaskQueue.getInstance().enqueue(
                        SnackbarMessage(this, getString(StringRes.logoutComplete)) { }
                    )
                }
            }
            205 -> {
                mainViewModel.updateWidgets(application as MemoWidgetApplication)
                updateMemoDataList()
            }
            // On RESULT_OK the list reloads, and a moved-to-group snackbar, anchored above the
            // speed dial, appears when previousGroupId is 0 or more and a group is selected. The
            // post-edit action and the widget update run whatever the result code.
            10002 -> {
                if (resultCode == RESULT_OK) {
                    updateMemoDataList()
                    if (data!!.getLongExtra("previousGroupId", -1L) >= 0L && selectedGroup != null) {
                        val snackbar =
                            Snackbar.make(binding.coordinatorLayout, StringRes.memoMovedToGroup, BaseTransientBottomBar.LENGTH_LONG)
                                .setAnchorView(binding.speedDial)
                        snackbar.show()
                    }
                }
                if (!isCustomBackHandled()) {
                    val postEditAction = PostEditAction.getInstance()
                    postEditAction?.run(this)
                }
                mainViewModel.updateWidgets(application as MemoWidgetApplication)
            }
            // Reloads the list and the widgets, and closes the toolbar search if it is open.
            10003 -> {
                updateMemoDataList()
                mainViewModel.updateWidgets(application as MemoWidgetApplication)
                if (isToolbarMenuActive()) {
                    hideToolbarMenu()
                }
            }
        }
        // Request 101 informs the startup guide when no overlay permission is needed or it has
        // been granted. The result code is logged either way.
        if (requestCode == 101) {
            if (!OverlayPermission.isRequired() || Settings.canDrawOverlays(this)) {
                StartupGuide.onOverlayPermissionChecked(this)
            }
            AppLog.info("TAG", "::resultCode=$resultCode")
        }
        // The sync header is refreshed after every activity result, whatever the request code.
        refreshSyncHeader()
    }
}
