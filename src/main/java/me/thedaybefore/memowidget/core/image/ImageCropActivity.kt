/*
 * Shows one or more images in a swipeable pager, lets the user crop or rotate them, and hands the
 * resulting file paths back to the caller through setResult. All input arrives as Intent extras
 * read in onBindData, which needs the views found in onBindLayout to exist already. In multi-image
 * mode the edit button switches one page into crop mode, and the visibility of cropOptionsLayout
 * then acts as the mode flag that the menu, the header colours and back handling all read. In
 * single-crop mode that layout is shown from the start. currentPosition is shared state, kept in
 * step by the pager listener and used by every crop, rotate and cancel call on the adapter.
 */
package me.thedaybefore.memowidget.core.image

import android.app.Activity
import android.content.Context
import android.content.Intent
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

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.appbar.AppBarLayout
import com.isseiaoki.simplecropview.CropImageView

import java.io.File

import adapter.ImageCropPagerAdapter
import dialog.withDialogBuilder

import me.thedaybefore.memowidget.core.BaseFragment
import me.thedaybefore.memowidget.core.R
import me.thedaybefore.memowidget.core.activities.BaseActivity
import me.thedaybefore.memowidget.core.widget.SwipeControlViewpager

import util.ThemeUtils

/**
 * 멤버 이미지 크롭을 지원하는 액티비티 클래스
 */
class ImageCropActivity : BaseActivity(), BaseFragment.OnFragmentInteractionListener {
    private var cropAdapter: ImageCropPagerAdapter? = null // Adapter
    private var viewPager: SwipeControlViewpager? = null // View pager
    private var pageIndicator: TextView? = null // Page indicator
    private var progressLayout: RelativeLayout? = null // Layout for progress
    private var headerBar: RelativeLayout? = null // Headerbar
    private var appBarLayout: AppBarLayout? = null
    /**
     * Custom crop size passed to the adapter; overwritten from the cropCustomX/cropCustomY extras,
     * falling back to 654 and 152 when those are absent.
     */
    private var customCropX = 0
    private var customCropY = 0
    /**
     * Holds a CropImageView.CropMode id, not the enum itself, so it can travel as an int extra.
     */
    private var cropMode = CropImageView.CropMode.FIT_IMAGE.id
    private var imagePaths: Array<String>? = null
    private var storeFileNames: Array<String>? = null
    private var storeFilePath: String? = null
    /**
     * Only compared against one value in isSpecialRequest, which changes the done button and back
     * behaviour.
     */
    private var requestCode = 0
    private var editLayout: LinearLayout? = null
    private var cropOptionsLayout: LinearLayout? = null
    private var toolbar: Toolbar? = null
    /**
     * Selects between cropping page 0 asynchronously on finish and saving all pages at once; it
     * also hides the page counter and edit button.
     */
    private var singleCropMode = false // Single crop mode
    /**
     * Index of the visible page; every adapter call that works on "the current image" uses it.
     */
    private var currentPosition = 0

    // ----------------------------------------------------------
    // Listener for ViewPager
    // ----------------------------------------------------------
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float, positionOffsetPixels: Int
        ) {
            // Empty
        }

        // Keeps currentPosition in step with swipes so later crop, rotate or cancel calls hit the
        // page the user sees.
        override fun onPageSelected(position: Int) {
            currentPosition = position
            updatePageCounter()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Empty
        }
    }


    // ----------------------------------------------------------
    // Methods for Activity lifecycle
    // ----------------------------------------------------------
    override fun onBindData() {
        // Without extras no adapter is created and the pager stays empty.
        if (intent.extras != null) {
            val intent = this.intent
            imagePaths = intent.getStringArrayExtra("imagePathArray")
            storeFileNames = intent.getStringArrayExtra("storeFileNameArray")

            // 어레이 초기화
            if (imagePaths == null && intent.getStringExtra("imagePath") != null) {
                imagePaths = arrayOf(intent.getStringExtra("imagePath") ?: "")
                singleCropMode = true
            }
            if (storeFileNames == null && intent.getStringExtra("storeFileName") != null) {
                storeFileNames = arrayOf(intent.getStringExtra("storeFileName") ?: "")
            }
            cropMode = intent.getIntExtra("cropMode", CropImageView.CropMode.FIT_IMAGE.id)
            customCropX = intent.getIntExtra("cropCustomX", 654)
            customCropY = intent.getIntExtra("cropCustomY", 152)
            // An explicit singleCropMode extra overrides the value inferred above, and that
            // inferred value is the default when the extra is absent.
            singleCropMode = intent.getBooleanExtra("singleCropMode", singleCropMode)
            // Starting page; for example, position 2 opens on the third image.
            currentPosition = intent.getIntExtra("position", 0)
            storeFilePath = intent.getStringExtra("storeFilePath")
            requestCode = intent.getIntExtra("requestCode", 0)

            // 크롭 어뎁터 초기화
            cropAdapter = ImageCropPagerAdapter(
                supportFragmentManager, this, imagePaths?.toList(), storeFileNames?.toList(),
                cropMode, customCropX, customCropY, singleCropMode, storeFilePath
            )

            // Set adapter
            viewPager !!.setAdapter(cropAdapter)
            // Registered after the adapter is set so selecting pages updates currentPosition and
            // the counter.
            viewPager !!.addOnPageChangeListener(pageChangeListener)

            // Set position
            if (currentPosition > 0) {
                // Jumps without animation; position 0 is skipped because the pager already starts
                // there.
                viewPager !!.setCurrentItem(currentPosition, false)
            }
        }

        // 싱글 크롭 모드시
        if (singleCropMode) {
            // Single mode shows the crop options straight away, so the menu and header styling
            // treat the screen as being in crop mode from the first frame.
            editLayout !!.visibility = View.GONE
            cropOptionsLayout !!.visibility = View.VISIBLE

            // 다중 크롭 모드시
        } else {
            // Multi mode starts by showing the "n/total" counter instead.
            updatePageCounter()
        }

        // 툴바 설정
        setToolbar()
        // Must follow setToolbar, because the overridden invalidateOptionsMenu dereferences
        // supportActionBar to swap the home icon and colours.
        invalidateOptionsMenu()
    }

    /**
     * Runs before onBindData, which relies on these fields being non-null.
     */
    override fun onBindLayout() {
        viewPager = findViewById(R.id.view_pager)
        pageIndicator = findViewById(R.id.text_view_pager_count)
        progressLayout = findViewById(R.id.layout_progress)
        headerBar = findViewById(R.id.layout_header_bar)
        appBarLayout = findViewById(R.id.app_bar_layout)
        editLayout = findViewById(R.id.layout_edit)
        // The edit button enters crop mode for the current page.
        editLayout?.setOnClickListener {
            onEditClick(
                it)
        }
        cropOptionsLayout = findViewById(R.id.layout_crop_options)
        // A tap on the crop options layout rotates the current image (see onCancelClick).
        cropOptionsLayout !!.setOnClickListener {
            onCancelClick(
                it)
        }

        // Set status height
        setStatusHeight()

        // Set status and basic bar color
        setStatusBarAndNavigationBarColors()
    }

    override fun onContentLayoutId(): Int {
        return R.layout.activity_image_crop
    }

    // ----------------------------------------------------------
    // Implements
    // ----------------------------------------------------------
    override fun onFragmentInteraction(actionKey: String, extras: Bundle) {
    }

    // ----------------------------------------------------------
    // Methods for menu
    // ----------------------------------------------------------
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_image_crop, menu)
        // The done action is visible only for the special request code, unless crop options are
        // showing, where the block below forces it visible.
        if(isSpecialRequest()){
            menu.findItem(R.id.actionDone).isVisible = true
        }else{
            menu.findItem(R.id.actionDone).isVisible = false
        }

        if(isSpecialRequest()){
            menu.findItem(R.id.actionDone).isVisible = true
        }else{
            menu.findItem(R.id.actionDone).isVisible = false
        }

        // 완료,취소 SpannableString 타이틀 처리
        var s: SpannableString
        // The title and colour depend on the mode: the apply text with one fixed colour in crop
        // mode, the done text with another otherwise.
        if (cropOptionsLayout!!.visibility == View.VISIBLE) {
            menu.findItem(R.id.actionDone).isVisible = true
            menu.findItem(R.id.actionDone).setTitle(R.string.image_crop_apply)
            s = SpannableString(menu.findItem(R.id.actionDone).title.toString())
            s.setSpan(ForegroundColorSpan(-0x1), 0, s.length, 0)
        } else {
            menu.findItem(R.id.actionDone).setTitle(R.string.image_crop_done)
            s = SpannableString(menu.findItem(R.id.actionDone).title.toString())
            s.setSpan(ForegroundColorSpan(-0x1000000), 0, s.length, 0)
        }
        // Replaces the plain title with the coloured spanned version.
        menu.findItem(R.id.actionDone).setTitle(s)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Besides rebuilding the menu, this swaps the home icon and header colours to match the mode:
     * close icon and dark style while crop options show, back arrow and light style otherwise. It
     * does nothing extra before cropOptionsLayout is bound.
     */
    override fun invalidateOptionsMenu() {
        super.invalidateOptionsMenu()
        cropOptionsLayout?.let{
            if (it.visibility == View.VISIBLE) {
                supportActionBar !!.setHomeAsUpIndicator(R.drawable.ic_crop_close)
                applyDarkModeStyle()
            } else {
                supportActionBar !!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                applyLightModeStyle()
            }
        }
    }

    /**
     * Done with cropping active: single mode finishes at once, and multi mode applies the crop to
     * the current page and returns to the pager. Done with no active crop returns all images. Home
     * is routed through onBackPressed so it follows the same rules.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Done button
        if (item.itemId == R.id.actionDone) {
            if (cropAdapter!!.isCropEnabled()) {
                if (singleCropMode) {
                    returnResult()
                } else {
                    cropAdapter !!.applyCrop(currentPosition)
                    exitCropMode()
                }
            } else {
                returnResult()
            }
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * True only when requestCode is 50301.
     */
    private fun isSpecialRequest(): Boolean {
        return requestCode == 50301
    }

    /**
     * 크롭모드 적용
     */
    private fun applyDarkModeStyle() {
        // Turning off the light status bar appearance lets the system icons contrast with the dark
        // header.
        clearLightModeStatusBar()
        headerBar !!.setBackgroundColor(ContextCompat.getColor(this, R.color.image_crop_dark))
        appBarLayout !!.setBackgroundColor(ContextCompat.getColor(this, R.color.image_crop_dark))

        // 스펙에 맞는 툴바 타이틀 컬러 색상 변경
        if(!ThemeUtils.isDarkMode()){
            setToolbarItemColor(this, toolbar,
                getString(R.string.image_crop_apply),
                R.id.actionDone,
                R.color.image_crop_light)
        }

    }

    /**
     * 일반모드 적용
     */
    private fun applyLightModeStyle() {
        // Light counterpart of applyDarkModeStyle, also used as the initial look outside crop
        // mode.
        setLightModeStatusBar()
        headerBar !!.setBackgroundColor(ContextCompat.getColor(this, R.color.image_crop_light))
        appBarLayout !!.setBackgroundColor(ContextCompat.getColor(this, R.color.image_crop_light))

        // 스펙에 맞는 툴바 타이틀 컬러 색상 변경
        if(!ThemeUtils.isDarkMode()){
            setToolbarItemColor(this, toolbar,
                getString(R.string.image_crop_done),
                R.id.actionDone,
                R.color.image_crop_dark)
        }
    }

    // ----------------------------------------------------------
    // Methods for initialize
    // ----------------------------------------------------------

    private fun setStatusHeight() {
        // Nothing
    }

    /**
     * Null-checked so a call before the layout is bound has no effect.
     */
    private fun showProgressView() {
        if (progressLayout != null) {
            progressLayout !!.visibility = View.VISIBLE
        }
    }

    private fun hideProgressView() {
        if (progressLayout != null) {
            progressLayout !!.visibility = View.GONE
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onStartFragment(fragmentTag: String, extra: Bundle) {
    }

    /**
     * Set status and basic bar color
     */
    protected fun setStatusBarAndNavigationBarColors() {
        // The light status bar matches the light header used outside crop mode.
        setLightModeStatusBar()
    }

    private fun setLightModeStatusBar() {
        // The insets controller flag controls whether status bar icons are drawn dark, for a light
        // background, or light.
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    private fun clearLightModeStatusBar() {
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
    }

    /**
     * Set toolbar
     */
    protected fun setToolbar() {
        // Get toolbar
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        if (toolbar == null) {
            return
        }

        // Set toolbar
        toolbar?.let { setSupportActionBar(it) }
        // The title is hidden, and the home button shows a back arrow that invalidateOptionsMenu
        // later swaps for a close icon in crop mode.
        if (supportActionBar != null) {
            supportActionBar !!.setDisplayHomeAsUpEnabled(true)
            supportActionBar !!.setHomeButtonEnabled(true)
            supportActionBar !!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            supportActionBar !!.setDisplayShowTitleEnabled(false)
        }
    }

    // ----------------------------------------------------------
    // Methods for real rotating action
    // ----------------------------------------------------------
    private fun updatePageCounter() {
        // Single mode has no counter to show.
        if (singleCropMode) {
            return
        }
        // One-based for display: currentPosition 2 with 5 pages shows "3/5".
        val current = currentPosition + 1
        val total = cropAdapter !!.count
        pageIndicator !!.text = "$current/$total"
    }

    /**
     * Swiping is disabled so currentPosition cannot change while a page is being cropped, and the
     * counter is replaced by an edit title.
     */
    private fun enterCropMode() {
        cropAdapter !!.setCropMode(currentPosition, true)
        viewPager !!.setPagingEnabled(false)

        pageIndicator !!.setText(R.string.image_crop_edit_title)

        // Change button
        invalidateOptionsMenu()
    }

    /**
     * Reverses enterCropMode in order: crop off, edit button back, options hidden, paging
     * re-enabled, counter restored, then the menu and colours are refreshed from the new
     * visibility.
     */
    private fun exitCropMode() {
        cropAdapter !!.setCropMode(currentPosition, false)
        editLayout !!.visibility = View.VISIBLE
        cropOptionsLayout !!.visibility = View.GONE
        viewPager !!.setPagingEnabled(true)
        updatePageCounter()

        // Change button
        invalidateOptionsMenu()
    }

    /**
     * Wired to the crop options layout click through onCancelClick.
     */
    private fun rotateCurrentImage() {
        cropAdapter !!.rotateImage(currentPosition)
    }

    /**
     * Two result paths. Single mode crops page 0 asynchronously and returns its file path with
     * imageEdited set to true. Multi mode saves all pages synchronously and reports the adapter's
     * edited flag.
     */
    private fun returnResult() {
        // Show loading view
        showProgressLoading()

        // Check current mode
        if (singleCropMode) {
            // Page 0 is used because single mode holds exactly one image.
            cropAdapter!!.cropImage(0, object :  ImageCropViewFragment.CropListener{
                override fun onSuccess(bitmap: File?) {
                    var intent = Intent().apply {
                    putExtra("imagePathArray", arrayOf(bitmap?.absolutePath))
                    putExtra("imageEdited", true)
                    }
                    // setResult must come before finish so the caller receives RESULT_OK and the
                    // paths.
                    setResult(Activity.RESULT_OK, intent)
                    finish()

                    hideProgressLoading()
                }

                // On failure only the progress view is hidden; the activity stays open and sets no
                // result.
                override fun onError(e: Throwable?) {
                    hideProgressLoading()
                }

            })
        } else {
            // A null result leaves the activity open without setting a result.
            val paths = cropAdapter!!.saveCroppedImages(this)
            if (paths != null) {
                val intent = Intent().apply {

                    putExtra("imagePathArray",  paths.toTypedArray())

                    putExtra("imageEdited", cropAdapter !!.isImageEdited())
                }
                setResult(Activity.RESULT_OK, intent)
                finish()

                // Hide info
                hideProgressLoading()
            } else {
                hideProgressLoading()
            }
        }
    }

    // ----------------------------------------------------------
    // Progress loading
    // ----------------------------------------------------------
    fun showProgressLoading() {
        // Posted through the view so the visibility change runs on the UI thread, even when called
        // from the crop callback; it does nothing if the layout is not bound.
        progressLayout?.post { showProgressView() }
    }

    fun hideProgressLoading() {
        progressLayout?.post { hideProgressView() }
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Back is ignored while the BaseActivity lock screen is showing. In multi mode during
     * cropping, it leaves crop mode and discards the crop. The special request asks save or exit.
     * Any other multi-mode back returns the results. Single mode falls back to the default back,
     * which finishes without setting a result.
     */
    override fun onBackPressed() {
        if(lockScreenShowing){
            return
        }

        // Check current mode
        if (! singleCropMode && cropOptionsLayout!!.visibility == View.VISIBLE) {
            exitCropMode()
            // Paging stayed disabled during crop mode, so currentPosition still points at the page
            // being cropped when the cancel is applied.
            cropAdapter !!.cancelCrop(currentPosition)
        } else {

            // The dialog's save button runs returnResult and its exit button finishes without a
            // result.
            if (!singleCropMode && isSpecialRequest()) {

                MaterialDialog.Builder(this)
                    .title(R.string.image_crop_save_dialog_title)
                    .withDialogBuilder()
                    .onPositive { materialDialog, dialogAction ->
                        onSaveDialogConfirm(materialDialog, dialogAction)
                    }
                    .positiveText(R.string.image_crop_save)
                    .negativeText(R.string.image_crop_exit).onNegative { materialDialog, dialogAction ->
                        onExitDialogConfirm(materialDialog, dialogAction)
                    }
                    .show()
            } else {
                // In multi mode, back doubles as "done", so edits are returned rather than
                // dropped.
                if (!singleCropMode) {
                    returnResult()
                }else{
                    super.onBackPressed()
                }
            }
        }
    }

    private fun onSaveDialogConfirm(materialDialog: MaterialDialog, dialogAction: DialogAction) {
        returnResult()
    }

    private fun onExitDialogConfirm(materialDialog: MaterialDialog, dialogAction: DialogAction) {
        finish()
    }

    // ----------------------------------------------------------

    // Edit mode
    private fun onEditClick(view: View) {
        // The layouts are swapped first because enterCropMode refreshes the menu and colours from
        // cropOptionsLayout's visibility.
        editLayout?.visibility = View.GONE
        cropOptionsLayout !!.visibility = View.VISIBLE
        enterCropMode()
    }

    // Crop options click: rotate the current image
    private fun onCancelClick(view: View) {
        // Rotates only the current page's image.
        rotateCurrentImage()
    }

    companion object {
        /**
         * Posted to the toolbar so it runs after the menu views exist. If the action is rendered
         * as a TextView its text colour is set directly; otherwise the menu item's title is
         * replaced with a span of the given text in that colour. The toolbar argument must be
         * non-null.
         */
        private fun setToolbarItemColor(context:Context, toolbar:Toolbar?, getString: String, id:Int, colorId:Int) {
            // Find the toolbar items view
            toolbar!!.post {
                // Check if item view present
                val itemView = toolbar.findViewById<View>(id)
                if (itemView is TextView) {
                    itemView.setTextColor(ContextCompat.getColor(context, colorId))
                }else{
                    val item = toolbar.menu.findItem(id)
                    val s = SpannableString(getString)
                    s.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorId)), 0, getString.length, 0)
                    item.title = s
                }
            }


        }
    }
}
