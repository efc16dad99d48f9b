/*
 * Full-screen pager that shows a list of images, with an "n/total" toolbar title and a delete
 * action that reports the current image back to the caller. onBindData builds
 * ImageViewerPagerAdapter from the intent's path arrays and jumps to the start position after
 * layout. Page selection updates currentPosition and the title. Confirming delete sets RESULT_OK
 * with the position and file path and finishes, and finish plays a slide-down transition.
 */
package com.alvefen.memowidget.core.image

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.alvefen.memowidget.core.BaseFragment
import com.alvefen.memowidget.core.activities.BaseActivity
import com.alvefen.memowidget.core.widget.SwipeControlViewpager
import unnamed.AnimRes
import unnamed.DrawableRes
import unnamed.LayoutRes
import unnamed.MenuRes
import unnamed.StringRes
import unnamed.ViewIds
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class ImageViewerActivity : BaseActivity(), BaseFragment.OnFragmentInteractionListener {
    /**
     * imagePaths are shown by the adapter; storagePaths, when present, is preferred as the file
     * reported for deletion.
     */
    private var imagePaths: Array<String>? = null
    private var storagePaths: Array<String>? = null
    private var imageSignatures: Array<String>? = null
    private var toolbar: Toolbar? = null
    private lateinit var toolbarTitle: TextView
    /**
     * This is the page index taken from the "position" extra, and it is applied once after layout.
     */
    private var startPosition = 0

    /**
     * Updated from onPageSelected and used for both the title and the delete result.
     */
    private var currentPosition = 0

    private lateinit var viewPager: SwipeControlViewpager
    private lateinit var pagerAdapter: ImageViewerPagerAdapter
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }

        override fun onPageSelected(position: Int) {
            currentPosition = position
            updateTitle()
        }
    }

    /**
     * Callers must read the keys exactly as spelled, including "deletePostion". When storagePaths
     * is null, the imagePaths entry at the same index is sent; for example, at index 2 the value
     * is storagePaths[2] if that array exists.
     */
    private fun showDeleteDialog() {
        MaterialDialog.Builder(this)
            .title(StringRes.deleteDialogTitle)
            .positiveText(StringRes.deleteDialogPositive)
            .negativeText(StringRes.deleteDialogNegative)
            .onPositive { dialog: MaterialDialog, action: DialogAction ->
                val intent = Intent()
                intent.putExtra("isDeleteImage", true)
                intent.putExtra("deletePostion", currentPosition)
                intent.putExtra(
                    "deleteFile", storagePaths?.get(
                        currentPosition,
                    ) ?: imagePaths?.get(currentPosition)
                )
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            .show()
    }

    /**
     * pagerAdapter must be initialised first. For example, page index 0 of 5 shows "1/5".
     */
    private fun updateTitle() {
        val total = pagerAdapter.count
        toolbarTitle.text = (currentPosition + 1).toString() + "/" + total
    }

    private fun setLightModeStatusBar() {
        // The flag replaces every other system UI visibility flag rather than being added to them.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * The transition runs on every finish, including after a delete.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AnimRes.animSlideDownFade, AnimRes.animStay)
    }

    override fun onContentLayoutId(): Int {
        return LayoutRes.activityImageViewer
    }

    override fun onBindLayout() {
        viewPager = findViewById(ViewIds.viewPagerImageViewer)
        toolbarTitle = findViewById(ViewIds.textViewToolbar)
        setToolbar()
        setLightModeStatusBar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menuImageViewer, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onFragmentInteraction(tag: String?, data: Bundle?) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (itemId == ViewIds.actionDelete) {
            showDeleteDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Signatures are kept only when the extra is present. offscreenPageLimit 3 keeps up to three
     * pages on each side of the current one alive.
     */
    override fun onBindData() {
        if (intent.extras != null) {
            imagePaths = intent.getStringArrayExtra("imagePathArray")
            storagePaths = intent.getStringArrayExtra("storagePathArray")
            startPosition = intent.getIntExtra("position", 0)
            val intSignature = intent.getStringArrayExtra("imageSignatureArray")
            if (intSignature != null) {
                imageSignatures = intSignature
            }
            pagerAdapter =
                ImageViewerPagerAdapter(
                    supportFragmentManager,
                    this,
                    imagePaths?.toList(),
                    storagePaths?.toList(),
                    imageSignatures?.toList()
                )
            viewPager.adapter = pagerAdapter
            viewPager.addOnPageChangeListener(pageChangeListener)
            viewPager.offscreenPageLimit = 3
        }
        updateTitle()
        // setCurrentItem is posted so that it runs after the pager is set up. Passing false jumps
        // without a scroll animation.
        viewPager.post { viewPager.setCurrentItem(startPosition, false) }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStartFragment(tag: String?, data: Bundle?) {
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    /**
     * Does nothing if the layout has no toolbar. The built-in title is hidden because toolbarTitle
     * shows the page count instead.
     */
    protected fun setToolbar() {
        val toolbar = findViewById<Toolbar?>(ViewIds.toolbar)
        if (toolbar != null) {
            this.toolbar = toolbar
            setSupportActionBar(this.toolbar)
            val ab = supportActionBar
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true)
                ab.setHomeButtonEnabled(true)
                ab.setDisplayShowTitleEnabled(false)
                ab.setHomeAsUpIndicator(DrawableRes.drawableLeftArrow)
            }
        }
    }

    companion object ViewerCompanion
}
