/*
 * Shows a first-run screen where the user picks a theme from groups of preview grids, then applies
 * the chosen one. onBindData builds one titled three-column grid per loaded theme group and keeps
 * each grid's adapter. Tapping a preview starts a storage download of the theme's background image
 * into the app's files directory. On success the image may become the lockscreen background, and
 * the choice is saved and logged. Every grid's selection is then refreshed, and after a short
 * delay the host activity moves to its next step and this screen leaves the back stack.
 */
package com.alvefen.memowidget.firstscreen.fragments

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
import com.alvefen.memowidget.firstscreen.activities.FirstActivity
import com.alvefen.memowidget.firstscreen.adapter.FirstscreenThemePreviewAdapter
import com.alvefen.memowidget.firstscreen.data.FirstscreenThemeItem
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.io.File
import java.util.ArrayList
import java.util.Objects
import kotlin.math.ceil
import unnamed.AnalyticsEvents
import unnamed.AnalyticsManager
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.ChooseThemeBinding
import unnamed.DialogHelper
import unnamed.DimenRes
import unnamed.AnalyticsTracker
import unnamed.FirstscreenViewModel
import unnamed.DownloadSpec
import unnamed.LayoutRes
import unnamed.StorageHelper
import unnamed.StringRes
import unnamed.StringUtils
import unnamed.ThemeConfigLoader
import unnamed.ThemeDefaults
import unnamed.ViewIds

class FirstscreenChooseThemeFragment : Hilt_FirstscreenChooseThemeFragment() {
    private var binding: ChooseThemeBinding? = null
    /**
     * Holds every grid adapter created in onBindData, so that onThemeApplied can move the
     * selection mark across all groups, not just the tapped one.
     */
    private var previewAdapters: ArrayList<FirstscreenThemePreviewAdapter>? = ArrayList()
    /**
     * The view model is scoped to this fragment by the viewModels delegate, so the background path
     * calls below share one instance for its lifetime.
     */
    private val themeViewModel by viewModels<FirstscreenViewModel>()
    private lateinit var linearLayoutLockscreenThemeContainer: LinearLayout
    override fun getLayoutId(): Int {
        return LayoutRes.fragmentFirstscreenChooseTheme
    }

    override fun onBindLayout(view: View) {
        binding = ChooseThemeBinding(this)
        linearLayoutLockscreenThemeContainer = view.findViewById(ViewIds.linearLayoutLockscreenThemeContainer)
        setupHeader(view)
        AnalyticsManager.Builder(AnalyticsManager.getInstance(requireContext()))
            .setMode(2)
            .setEvent("firstTheme", null)
            .logScreenView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first display.
        showPopup()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBindData() {
        // Clearing first keeps groups from being added twice when data is bound again.
        linearLayoutLockscreenThemeContainer.removeAllViews()
        val context = requireContext()
        // The saved theme is handed to each adapter so the current choice starts out marked;
        // requireNonNull throws if none is stored.
        val themeItem = AppPreferences.getThemeItem(context)
        getContext()?.let { ThemeConfigLoader(it).loadThemeConfigs() }
            ?.forEach { theme ->
                val objectView: View =
                    layoutInflater.inflate(LayoutRes.itemFirstscreenThemeGroup, null)
                val textView = objectView.findViewById<TextView>(ViewIds.textViewThemeGroupTitle)
                val recyclerview = objectView.findViewById<RecyclerView>(ViewIds.recyclerViewThemePreview)
                val fileds = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
                // A group's items must be non-null, since `!!` throws before the size fallback
                // below is reached.
                val adapter = FirstscreenThemePreviewAdapter(theme.items!!.toMutableList(), Objects.requireNonNull(themeItem))
                adapter.onItemClickListener =
                    OnItemClickListener { _, _, position ->
                        val firstscreenThemeItem =
                            adapter.data[position] as FirstscreenThemeItem
                        downloadThemeImage(firstscreenThemeItem)
                    }
                previewAdapters!!.add(adapter)
                recyclerview.layoutManager = fileds
                recyclerview.adapter = adapter
                textView.text = (theme.title?.getString())
                // The grid is given a fixed height that fits every row, with side padding counted
                // on both sides.
                val paddingmargin: Float = resources.getDimension(DimenRes.themeListSidePadding) * 2
                val widthMinusPadding: Float = resources.displayMetrics.widthPixels - paddingmargin
                val eachWidth = widthMinusPadding / 3
                val eachHeight = eachWidth * previewAspectRatio
                val size = theme.items?.size ?: 1
                // Rows round up. For example, with a 1080-pixel screen and 24-pixel padding, each
                // cell is (1080 − 48) / 3 = 344 wide and 344 × 1.83 ≈ 629.5 high. Seven items need
                // ceil(7 / 3) = 3 rows, which gives a height of 1888.
                val rowNum = ceil(size / 3.0).toInt()
                val rowNumberF = rowNum.toFloat()
                val eachHeightByRownum = rowNumberF * eachHeight
                val layout = recyclerview.layoutParams
                layout.height = eachHeightByRownum.toInt()
                linearLayoutLockscreenThemeContainer.addView(objectView)
            }
        loadInterstitialAd()
    }

    private fun downloadThemeImage(theme: FirstscreenThemeItem) {
        val imageRequests = ArrayList<String>()
        showIntermediateProgressDialog()
        val bgPath = theme.backgroundImagePath
        if (bgPath != null && !TextUtils.isEmpty(bgPath)) {
            imageRequests.add("" + theme.backgroundImagePath)
        }
        val requestList: MutableList<DownloadSpec> = ArrayList<DownloadSpec>()
        for (path in imageRequests) {
            requestList.add(
                DownloadSpec(
                    1000,
                    path
                )
            )
        }
        // A null background path becomes an empty string here, so the reference call always gets a
        // non-null value.
        val fileref =
            StorageHelper.getInstance()
                ?.getReference(theme.backgroundImagePath ?: "")
        fileref?.let { fileRef ->
            if (activity != null) {
                // The file is named after the storage reference and written into the app's private
                // files directory, replacing any file of that name.
                val fileLocalTemp = File(activity?.filesDir, fileRef.name)
                StorageHelper.getInstance()
                    ?.downloadFile(
                        requireContext(),
                        fileRef,
                        { _ ->
                            if (!this.isAdded) return@downloadFile
                            dismissIntermediateProgressDialog()
                            applyThemeWithFile(theme, fileLocalTemp)
                        },
                        {
                            if (!this.isAdded) return@downloadFile
                            activity?.let { it ->
                                val dlgBuilder = DialogHelper.applyStyle(MaterialDialog.Builder(it))
                                    .title(StringRes.themeDownloadFailed)
                                    .positiveText(StringRes.dialogConfirm)
                                dlgBuilder.show()
                            }
                            dismissIntermediateProgressDialog()
                        })
            }
        }
    }

    private fun applyThemeWithFile(theme: FirstscreenThemeItem, fileLocalTemp: File) {
        applyBackgroundImage(theme, fileLocalTemp)
        onThemeApplied(theme)
    }

    fun setupHeader(view: View?) {
        // The cast requires the header to sit inside a RelativeLayout and to be found. Otherwise
        // it throws.
        val headerLayoutParams = view?.findViewById<View>(ViewIds.headerLayout)?.layoutParams
                as RelativeLayout.LayoutParams
        // Pushing the header down by the status bar height keeps it from being drawn under the
        // status bar.
        headerLayoutParams.topMargin = AppUtils.INSTANCE.getStatusBarHeight(requireContext())
        val textView = view?.findViewById<View>(ViewIds.textViewHeaderTitle) as TextView
        textView.text = (getString(StringRes.chooseThemeTitle))
        val backButton: View? = view.findViewById<View>(ViewIds.buttonBack)
        backButton?.setOnClickListener { activity?.onBackPressed() }
    }

    private fun applyBackgroundImage(
        theme: FirstscreenThemeItem,
        fileLocalTemp: File
    ) {
        if (activity == null) return
        val model =
            themeViewModel
        val context = requireContext()
        // The current lockscreen background decides whether the new image may replace it.
        val path = model.getLockscreenBackgroundPath2(context)
        // The background is replaced only when none is set or when the current one lies under the
        // default-theme prefix. A background chosen elsewhere is left unchanged. TextUtils.isEmpty
        // also treats null as empty.
        if (TextUtils.isEmpty(path) || path != null
            && StringUtils.startsWith(path, ThemeDefaults.prefix(context), false)
        ) {
            themeViewModel
                .setLockscreenBackground(
                    context,
                    fileLocalTemp.absolutePath
                )
        }
    }

    private fun onThemeApplied(theme: FirstscreenThemeItem) {
        val context = requireContext()
        // The choice is persisted before logging, so a later onBindData marks this theme as
        // selected.
        AppPreferences.saveThemeItem(context, theme)
        // A theme without an id is logged as "default" here, while the analytics bundle below
        // stores the id as it is, even when it is null.
        logSetting("theme", theme.themeId ?: "default")
        val param = Bundle()
        param.putString("type", theme.themeId)
        AnalyticsManager.Builder(AnalyticsManager.getInstance(requireContext()))
            .setMode(2)
            .setEvent(AnalyticsEvents.EventNames.themeSelected(), param)
            .logEvent()
        // Each adapter is redrawn in full because the selection can move between groups.
        previewAdapters?.forEach { adapter ->
            adapter.setSelectedTheme(theme)
            adapter.notifyDataSetChanged()
        }
        if (this.isAdded) {
            (Toast.makeText(activity, getString(StringRes.themeAppliedMessage), Toast.LENGTH_LONG)).show()
            val view = view
            // The 500 ms delay leaves time for the toast to appear before the screen leaves. If
            // the view is already gone, nothing is posted and the step does not advance.
            view?.postDelayed({
                try {
                    // The next step is only requested when the host is a FirstActivity. The
                    // fragment is popped in either case.
                    if (isAdded && activity is FirstActivity) {
                        (activity as FirstActivity).moveToNextStep(true)
                    }
                    finishFragment()
                } catch (e: Exception) {
                    // errors while leaving the screen are ignored
                }
            }, 500)
        }
    }

    /** Leaves this screen: its back-stack entry is popped, unless the host has popped it already. */
    private fun finishFragment() {
        if (isAdded) parentFragmentManager.popBackStack()
    }

    private fun logSetting(cateogry: String, description: String) {
        val KEY_FACTORY_TAG = "first"
        val KEY_ACTION = "setting"
        // The label joins both parts with a colon, for example "theme:summer". A null tracker
        // instance skips the event.
        AnalyticsTracker.getInstance(activity)?.logEvent(KEY_FACTORY_TAG, KEY_ACTION, "$cateogry:$description")
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Respond to the action bar's Up/Home button
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            // Returning true marks the event as consumed, so it is not passed on to other
            // handlers.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Ratio of preview height to width, used by onBindData to size each grid row.
         */
        val previewAspectRatio = 1.83f

        fun newInstance(): FirstscreenChooseThemeFragment {
            val fragment = FirstscreenChooseThemeFragment()
            // An empty arguments bundle is attached, so the fragment has no required arguments.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
