/*
 * Shows one or more images in a swipeable pager, lets the user crop them, and returns the
 * resulting paths to the caller. onBindData relies on the views found in onBindLayout. It reads
 * the launch Intent extras (paths, file names, crop mode and size, start page, request code) and
 * builds a CropPagerAdapter over them. The visibility of the edit-mode bottom bar acts as shared
 * state: invalidateOptionsMenu, onCreateOptionsMenu and handleBackPressed all read it to pick the
 * theme, the menu and the back behaviour. Results leave through finishWithResult, which either
 * crops page 0 asynchronously in single mode or collects the adapter's result paths.
 */
package com.alvefen.memowidget.core.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewpager.widget.ViewPager
import com.alvefen.memowidget.core.BaseFragment
import com.alvefen.memowidget.core.activities.BaseActivity
import com.alvefen.memowidget.core.widget.SwipeControlViewpager
import com.google.android.material.appbar.AppBarLayout
import com.isseiaoki.simplecropview.CropImageView
import java.io.File
import unnamed.CropPagerAdapter
import unnamed.DeviceUtils
import com.afollestad.materialdialogs.DialogAction
import unnamed.DialogHelper
import unnamed.DrawableRes
import unnamed.LayoutRes
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.MenuRes
import unnamed.ColorRes
import unnamed.StringRes
import unnamed.ViewIds

class ImageCropActivity : BaseActivity(), BaseFragment.OnFragmentInteractionListener {
    private lateinit var pagerAdapter: CropPagerAdapter
    private lateinit var viewPager: SwipeControlViewpager
    private lateinit var pageCounter: TextView
    private var progressLayout: RelativeLayout? = null
    private lateinit var containerLayout: RelativeLayout
    private lateinit var appBarLayout: AppBarLayout
    /**
     * These are custom crop dimensions handed to every page; they default to 654 and 152 when the
     * extras are absent.
     */
    private var cropCustomX = 0
    private var cropCustomY = 0
    private var imagePathArray: Array<String>? = null
    private var storeFileNameArray: Array<String>? = null
    private var storeFilePath: String? = null
    /**
     * Holds the CropImageView.CropMode id as an Int rather than the enum, because it travels as an
     * Intent extra.
     */
    private var cropMode = CropImageView.CropMode.FIT_IMAGE.id
    /**
     * isCropRequest compares this value against 50301, and the result decides whether the done
     * item shows and whether back asks before saving.
     */
    private var requestCode = 0
    private var viewModeLayout: LinearLayout? = null
    private var editModeLayout: LinearLayout? = null
    override fun onContentLayoutId(): Int {
        return LayoutRes.activity_image_crop
    }

    override fun onBindLayout() {
        viewPager = findViewById<View>(ViewIds.pager) as SwipeControlViewpager
        pageCounter = findViewById<View>(ViewIds.page_counter) as TextView
        progressLayout = findViewById<View>(ViewIds.progress_loading_layout) as RelativeLayout?
        containerLayout = findViewById<View>(ViewIds.container_layout) as RelativeLayout
        appBarLayout = findViewById<View>(ViewIds.app_bar_layout) as AppBarLayout
        viewModeLayout = findViewById(ViewIds.view_mode_bottom_layout)
        // The bars are swapped before enterEditMode runs, so that its invalidateOptionsMenu call
        // already sees the edit bar visible and switches to the dark theme and the clear icon.
        viewModeLayout?.setOnClickListener {
            viewModeLayout?.setVisibility(View.GONE)
            editModeLayout!!.setVisibility(View.VISIBLE)
            enterEditMode()
        }
        // This is assigned after the view-mode listener above is registered; that listener only
        // reads it at click time.
        editModeLayout = findViewById<View>(ViewIds.edit_mode_bottom_layout) as LinearLayout
        editModeLayout!!.setOnClickListener { cropCurrentPage() }
        initListeners()
        setStatusBarAndNavigationBarColors()
    }

    override fun onBindData() {
        // All pager setup happens only when the launch Intent carries extras.
        if (intent.extras != null) {
            val intent = intent
            imagePathArray = intent.getStringArrayExtra("imagePathArray")
            storeFileNameArray = intent.getStringArrayExtra("storeFileNameArray")
            // The single "imagePath" form is used only when no array is given, and it turns on
            // single crop mode. The "singleCropMode" extra read below can still override that.
            if (imagePathArray == null && intent.getStringExtra("imagePath") != null) {
                imagePathArray = arrayOf(intent.getStringExtra("imagePath") ?: "")
                singleCropMode = true
            }
            // The single "storeFileName" form fills the array the same way but leaves the mode
            // unchanged.
            if (storeFileNameArray == null && intent.getStringExtra("storeFileName") != null) {
                storeFileNameArray =
                    arrayOf(intent.getStringExtra("storeFileName") ?: "")
            }
            cropMode = intent.getIntExtra("cropMode", CropImageView.CropMode.FIT_IMAGE.id)
            cropCustomX = intent.getIntExtra("cropCustomX", 654)
            cropCustomY = intent.getIntExtra("cropCustomY", 152)
            // The default is the current value, so a lone imagePath keeps single mode on unless
            // the extra explicitly says false.
            singleCropMode = intent.getBooleanExtra("singleCropMode", singleCropMode)
            position = intent.getIntExtra("position", 0)
            storeFilePath = intent.getStringExtra("storeFilePath")
            requestCode = intent.getIntExtra("requestCode", 0)
            // Missing arrays reach the adapter as null lists.
            pagerAdapter = CropPagerAdapter(
                supportFragmentManager, this,
                imagePathArray?.let { it.toList() },
                storeFileNameArray?.let { it.toList() },
                cropMode, cropCustomX, cropCustomY, singleCropMode, storeFilePath
            )
            viewPager.setAdapter(pagerAdapter)
            viewPager.addOnPageChangeListener(pageChangeListener)
            // Page 0 is already the initial page, so the pager jumps, without animation, only for
            // later pages.
            if (position > 0) {
                viewPager.setCurrentItem(position, false)
            }
        }
        // Single mode goes straight to the edit bar and never shows the page counter.
        if (singleCropMode) {
            viewModeLayout!!.setVisibility(View.GONE)
            editModeLayout!!.setVisibility(View.VISIBLE)
        } else {
            updatePageCounter()
        }
        setToolbar()
        // This must follow setToolbar, because the override dereferences the support action bar
        // once editModeLayout exists.
        invalidateOptionsMenu()
    }

    /**
     * This is the edit-mode look: dark backgrounds with light status bar icons. On phones, the
     * done item's title is recoloured after a post, so the toolbar menu exists by then.
     */
    private fun applyDarkTheme() {
        clearLightModeStatusBar()
        containerLayout.setBackgroundColor(ContextCompat.getColor(this, ColorRes.dark_tone))
        appBarLayout.setBackgroundColor(ContextCompat.getColor(this, ColorRes.dark_tone))
        if (!DeviceUtils.isTablet()) {
            setToolbarTitleColorDelayed(this, toolbar, getString(StringRes.edit_mode_action), ViewIds.done, ColorRes.light_tone)
        }
    }

    private fun applyLightTheme() {
        setLightModeStatusBar()
        containerLayout.setBackgroundColor(ContextCompat.getColor(this, ColorRes.light_tone))
        appBarLayout.setBackgroundColor(ContextCompat.getColor(this, ColorRes.light_tone))
        if (!DeviceUtils.isTablet()) {
            setToolbarTitleColorDelayed(this, toolbar, getString(StringRes.view_mode_action), ViewIds.done, ColorRes.dark_tone)
        }
    }

    private val isCropRequest: Boolean
        private get() = requestCode == 50301

    /**
     * The spinner shows first, and every path hides it again, whether the activity finishes or
     * stays open.
     */
    private fun finishWithResult() {
        showProgressLoading()
        if (singleCropMode) {
            // Single mode has only one page, so index 0 is cropped. A failure keeps the activity
            // open; a success returns the cropped path with imageEdited always true, and a null
            // file gives an array holding one null.
            pagerAdapter.cropImage(0, object : ImageCropViewFragment.CropCallback {
                override fun onCropFailed(e: Throwable?) {
                    hideProgressLoading()
                }

                override fun onCropped(croppedFile: File?) {
                    val result = Intent()
                    result.putExtra("imagePathArray", arrayOf<String?>(croppedFile?.absolutePath))
                    result.putExtra("imageEdited", true)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                    hideProgressLoading()
                }
            })
            return
        }
        // When getResultPaths returns null, no result is set and the activity stays open.
        val editedFiles = pagerAdapter.getResultPaths(this)
        if (editedFiles != null) {
            val result = Intent()
            result.putExtra("imagePathArray", editedFiles.toTypedArray<String?>())
            result.putExtra("imageEdited", pagerAdapter.isEdited)
            setResult(Activity.RESULT_OK, result)
            finish()
            hideProgressLoading()
        } else {
            hideProgressLoading()
        }
    }

    private fun updatePageCounter() {
        if (singleCropMode) {
            return
        }
        // For example, position 2 with five pages shows "3/5".
        pageCounter!!.text = (position + 1).toString() + "/" + pagerAdapter.count
    }

    /**
     * Marks the page as editing and locks swiping so crop gestures cannot change the page. The
     * counter text is then replaced by the edit label.
     */
    private fun enterEditMode() {
        pagerAdapter.setEditing(position, true)
        viewPager!!.setPagingEnabled(false)
        pageCounter!!.setText(StringRes.edit_mode_label)
        invalidateOptionsMenu()
    }

    private fun cropCurrentPage() {
        pagerAdapter.cropPage(position)
    }

    /**
     * Reverses enterEditMode in the same order: bars, paging, counter, then menu and theme.
     */
    private fun exitEditMode() {
        pagerAdapter.setEditing(position, false)
        viewModeLayout!!.setVisibility(View.VISIBLE)
        editModeLayout!!.setVisibility(View.GONE)
        viewPager!!.setPagingEnabled(true)
        updatePageCounter()
        invalidateOptionsMenu()
    }

    private fun initListeners() {}
    /**
     * Passing false asks for light status bar icons, which suit the dark edit background;
     * setLightModeStatusBar asks for dark icons instead.
     */
    private fun clearLightModeStatusBar() {
        val windowInsetsController =
            WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
        windowInsetsController.setAppearanceLightStatusBars(false)
    }

    private fun setLightModeStatusBar() {
        val windowInsetsController =
            WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
        windowInsetsController.setAppearanceLightStatusBars(true)
    }

    /**
     * The change is posted to the view's queue rather than set directly, so it can be called from
     * any thread, including crop callbacks.
     */
    fun showProgressLoading() {
        if (progressLayout != null) {
            progressLayout!!.post(Runnable { progressLayout?.visibility = View.VISIBLE })
        }
    }

    /**
     * Back is ignored while lockScreenShowing is true. In multi-page edit mode it leaves edit mode
     * and resets the page, dropping the unapplied crop. Otherwise, multi-page crop requests ask
     * whether to apply or discard, other multi-page launches return results directly, and single
     * mode falls back to the default.
     */
    override fun handleBackPressed() {
        if (lockScreenShowing) {
            return
        }
        if (!singleCropMode && editModeLayout!!.getVisibility() == View.VISIBLE) {
            exitEditMode()
            pagerAdapter.resetPage(position)
            return
        }
        if (!singleCropMode && isCropRequest) {
            DialogHelper.applyTheme(MaterialDialog.Builder(this).title(StringRes.title_save))
                .negativeText(StringRes.discard)
                .positiveText(StringRes.apply_text)
                .onPositive { dialog: MaterialDialog, which: DialogAction ->
                    finishWithResult()
                }
                .onNegative { dialog: MaterialDialog, which: DialogAction ->
                    finish()
                }
                .show()
        } else if (!singleCropMode) {
            finishWithResult()
        } else {
            defaultBackPressed()
        }
    }

    fun hideProgressLoading() {
        if (progressLayout != null) {
            progressLayout!!.post { progressLayout?.visibility = View.GONE }
        }
    }

    /**
     * Besides rebuilding the menu, this restyles the toolbar icon and theme from the edit bar's
     * visibility. Before onBindLayout the bar is null, and only the menu is rebuilt.
     */
    override fun invalidateOptionsMenu() {
        super.invalidateOptionsMenu()
        if (editModeLayout != null) {
            if (editModeLayout!!.getVisibility() == View.VISIBLE) {
                getSupportActionBar()!!.setHomeAsUpIndicator(DrawableRes.ic_clear_white_24dp)
                applyDarkTheme()
            } else {
                getSupportActionBar()!!.setHomeAsUpIndicator(DrawableRes.ic_arrow_back_white_24dp)
                applyLightTheme()
            }
        }
    }

    override fun onFragmentInteraction(id: String, args: Bundle) {
    }

    override fun onStartFragment(id: String, args: Bundle) {
    }

    /**
     * The done item shows in view mode only for crop requests, and always in edit mode. Its title
     * is white on the dark edit theme and black on the light view theme.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(MenuRes.menu_edit, menu)
        menu.findItem(ViewIds.done).setVisible(isCropRequest)
        if (editModeLayout!!.getVisibility() == View.VISIBLE) {
            menu.findItem(ViewIds.done).setVisible(true)
            menu.findItem(ViewIds.done).setTitle(StringRes.edit_mode_action)
            val spanTitle = SpannableString(menu.findItem(ViewIds.done).getTitle().toString())
            spanTitle.setSpan(ForegroundColorSpan(Color.WHITE), 0, spanTitle.length, 0)
            menu.findItem(ViewIds.done).setTitle(spanTitle)
        } else {
            menu.findItem(ViewIds.done).setTitle(StringRes.view_mode_action)
            val spanTitle = SpannableString(menu.findItem(ViewIds.done).getTitle().toString())
            spanTitle.setSpan(ForegroundColorSpan(Color.BLACK), 0, spanTitle.length, 0)
            menu.findItem(ViewIds.done).setTitle(spanTitle)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * When the adapter can apply, done finishes with the crop in single mode, or applies the edit
     * to the current page and leaves edit mode in multi mode. Otherwise done returns the results,
     * and home is routed through the back path.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == ViewIds.done) {
            if (pagerAdapter.canApply()) {
                if (singleCropMode) {
                    finishWithResult()
                } else {
                    pagerAdapter.applyEdit(position)
                    exitEditMode()
                }
            } else {
                finishWithResult()
            }
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Set from the extras in onBindData. When true, it hides the counter, skips view mode and
     * makes finishWithResult crop page 0 itself.
     */
    private var singleCropMode = false

    protected fun setStatusBarAndNavigationBarColors() {
        setLightModeStatusBar()
    }

    /**
     * This is the current pager page, kept in sync by pageChangeListener, and used by every
     * per-page adapter call.
     */
    private var position = 0
    private var toolbar: Toolbar? = null
    /**
     * Shows the home indicator but hides the title. invalidateOptionsMenu later swaps the
     * indicator between back arrow and clear.
     */
    protected fun setToolbar() {
        toolbar = findViewById(ViewIds.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeButtonEnabled(true)
                actionBar.setHomeAsUpIndicator(DrawableRes.ic_arrow_back_white_24dp)
                actionBar.setDisplayShowTitleEnabled(false)
            }
        }
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            // The parameter shadows the field, so the activity's field is named explicitly.
            this@ImageCropActivity.position = position
            updatePageCounter()
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    companion object {
        /**
         * If titleId finds a TextView inside the toolbar, only its text colour changes. Otherwise
         * titleId is treated as a menu item id, and the item gets a title spanned in the colour,
         * as happens for the done item.
         */
        private fun setToolbarTitleColor(
            mToolbar: Toolbar?,
            titleId: Int,
            context: Context,
            colorRes: Int,
            title: String?
        ) {
            val itemView = mToolbar!!.findViewById<View>(titleId)
            if (itemView is TextView) {
                itemView.setTextColor(ContextCompat.getColor(context, colorRes))
                return
            }
            val menuItem = mToolbar.menu.findItem(titleId)
            val spanTitle = SpannableString(title)
            spanTitle.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, title!!.length, 0)
            menuItem.title = spanTitle
        }

        private fun setToolbarTitleColorDelayed(
            context: Context,
            mToolbar: Toolbar?,
            title: String?,
            titleId: Int,
            colorRes: Int
        ) {
            // The work is posted so it runs after the toolbar has laid out its menu views.
            mToolbar!!.post { setToolbarTitleColor(mToolbar, titleId, context, colorRes, title) }
        }
    }
}
