/*
 * A fragment that lists theme groups as three-column preview grids and, on a tap, downloads that
 * theme's background and applies it as the selected theme. onBindData inflates one group view per
 * loaded theme config and sizes each grid to fit all its rows. It keeps every adapter in
 * previewAdapters so that a later selection can refresh all of them. A tap runs
 * downloadThemeBackground, which shows a progress dialog; onDownloadSuccess or onDownloadFailure
 * then dismisses it. On success, onThemeDownloaded sets the lockscreen background, saves and logs
 * the selection, and 500 ms later advances FirstActivity's page and shows the interstitial loaded
 * at the end of onBindData.
 */
package me.thedaybefore.memowidget.firstscreen.fragments

import analytics.AnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.firebase.storage.e_2
import common.DimenIds
import common.StringIds
import config.NotificationChannelIds
import dagger.hilt.android.AndroidEntryPoint
import data.StorageHelper
import dialog.AppDialog
import events.EventKeys
import firstscreen.AppIds
import firstscreen.AppLayouts
import helper.BackgroundLoader
import helper.DownloadRequest
import helper.MemoActivityHelper
import helper.ThemeConfigLoader
import me.thedaybefore.memowidget.firstscreen.activities.FirstActivity
import me.thedaybefore.memowidget.firstscreen.adapter.FirstscreenThemePreviewAdapter
import me.thedaybefore.memowidget.firstscreen.data.FirstscreenThemeItem
import ui.DialogStyler
import utils.ActivityTransitions
import utils.EventTracker
import viewmodel.LockscreenViewModel
import java.io.File
import kotlin.math.ceil

@AndroidEntryPoint
class FirstscreenChooseThemeFragment : Hilt_FirstscreenChooseThemeFragment() {

    companion object {
        /**
         * The height-to-width ratio of a preview cell, used in onBindData to size each grid.
         */
        private const val previewAspectRatio = 1.83f

        fun getPreviewAspectRatio(): Float {
            return previewAspectRatio
        }

        fun newInstance() = FirstscreenChooseThemeFragment().apply {
            arguments = Bundle()
        }
    }

    private var themeHelper: BackgroundLoader? = null

    private lateinit var linearLayoutLockscreenThemeContainer: LinearLayout

    /**
     * One adapter per theme group, added in onBindData. saveThemeSelection pushes the chosen item
     * into each one.
     */
    private var previewAdapters = ArrayList<FirstscreenThemePreviewAdapter>()


    private val themeViewModel: LockscreenViewModel by viewModels()
    /**
     * The background is applied before the selection is saved, and both run only after
     * onDownloadSuccess has dismissed the progress dialog.
     */
    private fun onThemeDownloaded(item: FirstscreenThemeItem, tempFile: File) {
        applyLockscreenBackground(item, tempFile)
        saveThemeSelection(item)
    }

    private fun applyLockscreenBackground(item: FirstscreenThemeItem, tempFile: File) {
        if (activity == null) {
            return
        }
        val lockscreenBgPath = themeViewModel.getLockscreenBackgroundPath(requireContext())
        // The background is replaced only when none is set or the stored path still starts with
        // the default prefix. For example, an empty path or a default-prefixed one is overwritten
        // with tempFile's path, while any other stored path is kept.
        if (TextUtils.isEmpty(lockscreenBgPath) || lockscreenBgPath?.startsWith(NotificationChannelIds.getDefaultPathPrefix()) == true) {
            themeViewModel.setLockscreenBackground(context, tempFile.absolutePath)
        }
    }

    private fun saveThemeSelection(item: FirstscreenThemeItem) {
        MemoActivityHelper.setUseThemeItem(context, item)
        // A theme without an id is logged as "default".
        logSettingEvent("theme", item.themeId ?: "default")

        val bundle = Bundle()
        bundle.putString("type", item.themeId)

        context?.let { ctx ->
            AnalyticsManager.EventBuilder(AnalyticsManager.get(ctx))
                .setLogType(2)
                .event(EventKeys.getThemeSelectedKey(), bundle)
                .logEvent()
        }

        // 모든 프리뷰 어댑터에 새로운 테마 아이템 설정
        previewAdapters.forEach { adapter ->
            adapter.setCurrentThemeItem(item)
            // A full rebind, so that every grid redraws against the newly current item.
            adapter.notifyDataSetChanged()
        }

        // Adapters are updated even when detached; the toast and page change need an
        // attached fragment.
        if (!isAdded) {
            return
        }

        Toast.makeText(
            activity,
            getString(StringIds.themeApplied),
            Toast.LENGTH_LONG
        ).show()

        // The callback runs 500 ms later through the view. If the view is already null, nothing is
        // scheduled and the page does not advance.
        view?.postDelayed({
            finishAfterThemeChange()
        }, 500)
    }

    private fun finishAfterThemeChange() {
        // Any exception from the page change or the ad is caught here, so the delayed callback
        // cannot crash. The ad is shown even when the host is not a FirstActivity.
        try {
            if (isAdded && activity is FirstActivity) {
                (activity as FirstActivity).showNextPage(true)
            }
            showInterstitialAd()
        } catch (e: Exception) {
        }
    }

    private fun downloadThemeBackground(item: FirstscreenThemeItem) {
        val bgPaths = ArrayList<String>()

        // This dialog is dismissed by onDownloadSuccess or onDownloadFailure.
        showIntermediateProgressDialog()
        if (item.backgroundImagePath != null && !TextUtils.isEmpty(item.backgroundImagePath)) {
            bgPaths.add("" + item.backgroundImagePath)
        }
        val requests = ArrayList<DownloadRequest>()
        bgPaths.forEach { bgPath ->
            requests.add(DownloadRequest(1000, bgPath))
        }

        // A null backgroundImagePath is looked up as an empty path.
        val sd = StorageHelper.getInstance()?.getReference(item.backgroundImagePath ?: "")
        val activity = activity

        if (sd != null && activity != null) {
            // The download target goes into the activity's filesDir, named by sd.k().
            val tempFile = File(activity.filesDir, sd.k())
            StorageHelper.getInstance()?.download(requireContext(), sd,
                { taskSnapshot: e_2.a_2 -> onDownloadSuccess(this, item, tempFile, taskSnapshot) },
                { e: Exception -> onDownloadFailure(this, e) }
            )
        }
    }

    private fun logSettingEvent(key: String, value: String) {
        EventTracker.get(activity)?.trackEvent(
            "first", "setting", "$key:$value"
        )
    }

    override fun onBindData() {
        // Cleared first so that binding again does not stack duplicate group views.
        linearLayoutLockscreenThemeContainer.removeAllViews()
        val currentThemeItem = MemoActivityHelper.getSelectedThemeItem(context)
        val configItem = context?.let { ThemeConfigLoader(it).loadThemeConfigs() }

        configItem?.let {
            val inflater = layoutInflater

            it.forEach { themeRootItem ->
                val view = inflater.inflate(AppLayouts.itemThemeGroup, null)

                val titleTextView = view.findViewById<TextView>(AppIds.textViewGroupTitle)
                val recyclerView = view.findViewById<RecyclerView>(AppIds.recyclerViewThemes)

                // Three columns, which matches the spanCount used in the height calculation below.
                val layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)

                // currentThemeItem!! throws if no selected theme item is returned.
                val adapter = context?.let {
                    FirstscreenThemePreviewAdapter(
                        themeRootItem.items.toMutableList(),
                        currentThemeItem!!
                    )
                }
                adapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(
                        baseQuickAdapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // The position indexes this group's own adapter data, so each grid
                        // resolves its own items.
                        val themeItem = adapter.data[position] as FirstscreenThemeItem
                        downloadThemeBackground(themeItem)
                    }
                })

                // 어댑터를 목록에 추가
                adapter?.let { previewAdapters.add(it) }

                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter

                titleTextView.text = themeRootItem.title?.string

                // 레이아웃 높이 계산
                val displayMetrics = resources.displayMetrics
                val screenWidth = displayMetrics.widthPixels
                // A group with a null item list counts as one item, giving one row. Example:
                // screenWidth 1080, padding 24, and 7 items. Then itemWidth = (1080-48)/3 = 344
                // and itemHeight = 344*1.83 = 629.52. rows = ceil(7/3) = 3, so totalHeight =
                // (3*629.52).toInt() = 1888.
                val itemCount = themeRootItem.items?.size ?: 1
                val spanCount = 3

                val padding = resources.getDimension(DimenIds.themeListPadding)
                // 각 아이템의 너비 계산 (패딩을 고려)
                val itemWidth = (screenWidth - (padding * 2)) / spanCount.toFloat()
                // 각 아이템의 높이 계산
                val itemHeight = itemWidth * previewAspectRatio
                // 전체 필요한 행 수 계산
                val rows = ceil(itemCount.toDouble() / spanCount).toInt()
                // 전체 높이 계산
                val totalHeight = (rows * itemHeight).toInt()

                // A fixed height makes the grid lay out every row inside the outer container
                // instead of measuring itself.
                recyclerView.layoutParams.height = totalHeight

                linearLayoutLockscreenThemeContainer.addView(view)
            }
        }
        // Loaded on every bind, so showInterstitialAd has a helper when the theme change finishes.
        loadInterstitialAd()
    }


    fun bindHeader(fragmentView: View?) {
        val header: View? = fragmentView?.findViewById(AppIds.header)
        (header?.layoutParams as RelativeLayout.LayoutParams).topMargin =
            ActivityTransitions.getStatusBarHeight(requireContext())
        val titleView = fragmentView?.findViewById<View>(AppIds.textViewTitle) as TextView
        titleView.text = getString(StringIds.chooseThemeTitle)
        fragmentView?.findViewById<View>(AppIds.buttonBack)?.setOnClickListener { v: View ->
            onBackClick(
                v
            )
        }
    }

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    override val layoutResId: Int
        get() = AppLayouts.fragmentChooseTheme


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }



    private fun onDownloadFailure(fragment: FirstscreenChooseThemeFragment, e: Exception) {
        // When the fragment is detached, it returns before both the dialog and
        // dismissProgressDialog.
        if (!fragment.isAdded) {
            return
        }

        fragment.activity?.let { activity ->
            DialogStyler.applyStyle(AppDialog.Builder(activity))
                .title(StringIds.downloadFailedTitle)
                .content(StringIds.downloadFailedMessage)
                .show()
        }
        fragment.dismissProgressDialog()
    }

    private fun onDownloadSuccess(
        fragment: FirstscreenChooseThemeFragment,
        themeItem: FirstscreenThemeItem,
        tempFile: File,
        taskSnapshot: e_2.a_2
    ) {
        // The dialog is dismissed before the theme is applied, so it closes even when
        // applyLockscreenBackground returns early for a missing activity.
        fragment.dismissProgressDialog()
        fragment.onThemeDownloaded(themeItem, tempFile)
    }

    override fun onBindLayout(fragmentView: View?) {
        themeHelper = BackgroundLoader(this)
        // The lateinit container is assigned only when fragmentView is non-null. onBindData
        // touches it first, so it requires this assignment.
        if (fragmentView != null) {
            linearLayoutLockscreenThemeContainer = fragmentView.findViewById(AppIds.linearLayoutThemeContainer)
        }

        bindHeader(fragmentView)

        // 첫화면 접근한 유입 로그
        AnalyticsManager.EventBuilder(AnalyticsManager.get(requireContext()))
            .setLogType(2)
            .event("firstTheme", null)
            .logAction()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The overlay is checked again on every resume, and each call replaces any overlay already
        // shown.
        showOverlay()
    }
}
