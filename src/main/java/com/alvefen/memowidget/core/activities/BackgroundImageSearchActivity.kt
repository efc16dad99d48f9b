/*
 * Runs a background image search screen: one container shows either a keyword list or a result
 * list for a keyword, and the picked image goes through ImageCropActivity before the activity
 * finishes with the cropped file's path. onBindLayout reads the launch extras (fragment tag,
 * keyword, crop settings, store file name), wires the search field and then chooses the first
 * fragment. Searching from the field, the search button or a keyword tap places the result
 * fragment, and emptying the field swaps the keyword list back in. A URL tap in the results starts
 * cropping; onActivityResult hands every result to the current fragment first, then turns a
 * successful crop into this activity's result.
 */
package com.alvefen.memowidget.core.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import com.alvefen.memowidget.core.BaseFragment
import com.alvefen.memowidget.core.background.BackgroundImageFragment
import com.alvefen.memowidget.core.background.SearchKeywordFragment
import com.alvefen.memowidget.core.background.SearchResultFragment
import com.alvefen.memowidget.core.config.SearchKeywordItem
import com.alvefen.memowidget.core.image.ImageCropActivity
import com.google.android.material.appbar.AppBarLayout
import com.isseiaoki.simplecropview.CropImageView
import java.io.File
import unnamed.AnalyticsManager
import unnamed.AppUtils
import unnamed.LayoutRes
import unnamed.MemoLayoutConfig
import unnamed.StringRes
import unnamed.ViewIds

class BackgroundImageSearchActivity : Hilt_BackgroundImageSearchActivity(), BaseFragment.OnFragmentInteractionListener, BackgroundImageFragment.OnBackgroundActionListener, SearchKeywordFragment.OnItemClickListener2 {
    private var appBarLayout: AppBarLayout? = null
    var analyticsManager: AnalyticsManager? = null
    /**
     * Crop settings come from the launch extras in onBindLayout and are forwarded unchanged to
     * each crop request.
     */
    private var cropCustomX: Int = 0
    private var cropCustomY: Int = 0
    private var cropMode: Int = CropImageView.CropMode.FIT_IMAGE.id
    /**
     * Set only by the two replace methods. Back handling uses it to decide what back means, and
     * onActivityResult forwards results to it.
     */
    private var currentFragment: BaseFragment? = null
    var editTextSearch: EditText? = null
    /**
     * Used as the tag of whichever fragment is placed. replaceFragment switches it to the result
     * tag when a keyword was passed in.
     */
    private var fragmentTag: String? = null
    private var imageViewClearText: ImageView? = null
    private var searchKeyword: String? = null
    private var storedImageFileName: String? = null
    private var textViewSearchAction: TextView? = null
    var toolbar: Toolbar? = null
    private val onEditorActionListener = TextView.OnEditorActionListener { view, actionId, keyEvent -> this.onSearchEditorAction(view, actionId, keyEvent) }
    private val onEditTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {}
        
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        
        // Any edit that leaves the field empty shows the keyword list again, including the clear
        // button's setText(""). The setText(keyword) in replaceSearchResult always writes a
        // non-empty keyword, so it never triggers this switch.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (editTextSearch!!.getText().toString().length <= 0) {
                this@BackgroundImageSearchActivity.replaceSearchKeywordList()
            }
        }
    }
    
    override fun onItemClick(position: Int, uri: Uri?) {
    }
    
    override fun onItemProfileClick(position: Int, url: String?) {
    }
    
    /**
     * A null or empty URL is ignored.
     */
    override fun onItemUrlClick(position: Int, requestCode: Int, url: String?, name: String?, extra: Int) {
        if (!TextUtils.isEmpty(url)) {
            callImageCropActivity(url, requestCode)
        }
    }

    /**
     * The text is not trimmed, so whitespace-only input passes the emptiness check in
     * replaceSearchResult.
     */
    fun onSearchButtonClick(view: View) {
        replaceSearchResult(this.editTextSearch!!.getText().toString())
    }

    fun onClearButtonClick(view: View) {
        this.editTextSearch!!.setText("")
    }

    /**
     * Single crop mode is requested with the launch settings, and the result always comes back
     * under REQUEST_IMAGE_CROP.
     */
    private fun callImageCropActivity(imageUrl: String?, requestCode: Int) {
        val intent = Intent(this, ImageCropActivity::class.java)
        intent.putExtra("imagePath", imageUrl)
        intent.putExtra("singleCropMode", true)
        intent.putExtra("storeFileName", storedImageFileName)
        intent.putExtra("cropMode", cropMode)
        intent.putExtra("cropCustomX", cropCustomX)
        intent.putExtra("cropCustomY", cropCustomY)
        startActivityForResult(intent, MemoLayoutConfig.REQUEST_IMAGE_CROP)
    }

    private fun clearLightModeStatusBar() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false)
    }

    /**
     * Picks the first fragment. With no tag, nothing is placed and currentFragment stays null. A
     * keyword overrides the tag: tag "KEY_SEARCH_KEYWORD" with keyword "sea" shows the results for
     * "sea". An unknown tag falls back to the keyword list.
     */
    private fun replaceFragment() {
        if (TextUtils.isEmpty(this.fragmentTag)) {
            return
        }
        if (!TextUtils.isEmpty(this.searchKeyword)) {
            this.fragmentTag = FRAGMENT_TAG_SEARCH_RESULT
        }
        if (this.fragmentTag == FRAGMENT_TAG_SEARCH_KEYWORD) {
            replaceSearchKeywordList()
        } else if (this.fragmentTag == FRAGMENT_TAG_SEARCH_RESULT) {
            replaceSearchResult(this.searchKeyword)
        } else {
            replaceSearchKeywordList()
        }
    }

    private fun replaceSearchKeywordList() {
        val searchKeywordFragment = SearchKeywordFragment.newInstance()
        this.currentFragment = searchKeywordFragment
        // The replace is not added to the back stack, so handleBackPressed does the switching back
        // by hand. commitAllowingStateLoss lets it run even after state has been saved, for
        // example from the text watcher.
        this.mFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, searchKeywordFragment, this.fragmentTag).commitAllowingStateLoss()
    }

    private fun replaceSearchResult(keyword: String?) {
        // An empty keyword only shows a toast and leaves the current fragment in place.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, StringRes.searchKeywordEmpty, Toast.LENGTH_LONG).show()
            return
        }
        // Writes a keyword picked from the list into the search box.
        this.editTextSearch!!.setText(keyword)
        val searchResultFragment = SearchResultFragment.newInstance(keyword)
        this.currentFragment = searchResultFragment
        this.mFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, searchResultFragment, this.fragmentTag).commitAllowingStateLoss()
        // Kept in the companion object, so it outlives this activity instance. A case-insensitive
        // match leaves the stored spelling unchanged.
        if (previousSearchKeyword.equals(keyword, true)) {
            return
        }
        previousSearchKeyword = keyword
    }

    private fun saveAndFinishWithOkResult(backgroundType: String?, backgroundResource: String?, imagePath: String?) {
        val intent = Intent()
        intent.putExtra("background_type", backgroundType)
        intent.putExtra("background_resource", backgroundResource)
        // imagePath is added only when non-empty. The type and resource extras are always set,
        // even when null.
        if (!TextUtils.isEmpty(imagePath)) {
            intent.putExtra("imagePath", "" + imagePath)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setLightModeStatusBar() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true)
    }

    /**
     * Status bar icons are made dark on a light theme and light in dark mode.
     */
    private fun setStatusBarAndNavigationBarColors() {
        if (AppUtils.isDarkMode(this)) {
            clearLightModeStatusBar()
        } else {
            setLightModeStatusBar()
        }
    }

    private fun setToolbar() {
        this.toolbar = findViewById<Toolbar>(ViewIds.toolbar)!!
        if (this.toolbar != null) {
            setSupportActionBar(this.toolbar)
            val supportActionBar = getSupportActionBar()
            if (supportActionBar != null) {
                supportActionBar.setHomeButtonEnabled(true)
                supportActionBar.setDisplayShowTitleEnabled(true)
                supportActionBar.setDisplayHomeAsUpEnabled(true)
                supportActionBar.setTitle(getString(StringRes.backgroundSearchTitle))
            }
        }
    }

    override fun handleBackPressed() {
        // Back does nothing while the pin screen is up.
        if (this.lockScreenShowing) {
            return
        }
        val fragment = this.currentFragment
        // From the results, back returns to the keyword list and the activity stays open.
        if (fragment is SearchResultFragment) {
            replaceSearchKeywordList()
            return
        }
        if (fragment is SearchKeywordFragment) {
            // From the keyword list, RESULT_OK is set with no data before finishing.
            setResult(Activity.RESULT_OK)
            finish()
        }
        // defaultBackPressed runs for every case that did not return above, including when no
        // fragment was placed.
        defaultBackPressed()
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The fragment sees every result first, whatever its request code.
        if (this.currentFragment != null) {
            this.currentFragment!!.onActivityResult(requestCode, resultCode, intent)
        }
        if (requestCode == MemoLayoutConfig.REQUEST_IMAGE_URL && resultCode == Activity.RESULT_OK && intent != null) {
            // A picked image URL arrives under PARAM_IMAGE_URL and goes straight on to cropping.
            callImageCropActivity(intent.getStringExtra(PARAM_IMAGE_URL), 10000)
        }
        if (requestCode == MemoLayoutConfig.REQUEST_IMAGE_CROP && resultCode == Activity.RESULT_OK) {
            // A single "imagePath" extra takes precedence over "imagePathArray", and only the
            // first path is used. For "/d/a.jpg" the result is type "search", resource "a.jpg" and
            // imagePath "/d/a.jpg".
            var imagePaths = intent!!.getStringArrayExtra("imagePathArray")
            if (intent.getStringExtra("imagePath") != null) {
                imagePaths = arrayOf<String?>(intent.getStringExtra("imagePath"))
            }
            if (imagePaths != null && imagePaths.size > 0) {
                saveAndFinishWithOkResult("search", Uri.fromFile(File(imagePaths.get(0))).getLastPathSegment(), imagePaths.get(0))
            }
        }
    }

    fun onBackgroundDefault() {
    }

    protected override fun onBindData() {
        // BaseActivity calls this after onBindLayout, which is where analyticsManager is assigned.
        AnalyticsManager.Builder(this.analyticsManager).prepare().setEvent("backgroundSearch", null).send()
    }

    protected override fun onBindLayout() {
        // Each view lookup is optional, and listeners are attached only to views that exist.
        this.appBarLayout = findViewById(ViewIds.appBarLayout) as AppBarLayout?
        this.imageViewClearText = findViewById(ViewIds.imageViewClearText) as ImageView?
        if (this.imageViewClearText != null) {
            this.imageViewClearText!!.setOnClickListener({ view ->
                onClearButtonClick(view)
            })
        }
        this.textViewSearchAction = findViewById(ViewIds.textViewSearchAction) as TextView?
        if (this.textViewSearchAction != null) {
            this.textViewSearchAction!!.setOnClickListener({ view ->
                onSearchButtonClick(view)
            })
        }
        setToolbar()
        this.editTextSearch = findViewById(ViewIds.editTextSearch) as EditText?
        if (this.editTextSearch != null) {
            this.editTextSearch!!.setOnEditorActionListener(this.onEditorActionListener)
            this.editTextSearch!!.addTextChangedListener(this.onEditTextWatcher)
        }
        this.fragmentTag = getIntent().getStringExtra("FRAGMENT_TAG")
        this.searchKeyword = getIntent().getStringExtra("keyword")
        this.storedImageFileName = getIntent().getStringExtra("storeFileName")
        this.cropMode = getIntent().getIntExtra("cropMode", CropImageView.CropMode.FIT_IMAGE.id)
        // Defaults apply when the launcher sends no custom crop size.
        this.cropCustomX = getIntent().getIntExtra("cropCustomX", 654)
        this.cropCustomY = getIntent().getIntExtra("cropCustomY", 152)
        this.analyticsManager = AnalyticsManager.Factory.getInstance(this)
        // Must follow the editTextSearch lookup, because replaceSearchResult writes into the field
        // through a non-null assertion.
        replaceFragment()
        setStatusBarAndNavigationBarColors()
    }

    protected override fun onContentLayoutId(): Int {
        return LayoutRes.activityBackgroundImageSearch
    }

    /**
     * A fragment can close the activity by sending KEY_BACK_PRESSED. No result is set in that
     * case.
     */
    override fun onFragmentInteraction(tag: String?, data: Bundle?) {
        if (tag == KEY_BACK_PRESSED) {
            finish()
        }
    }

    /**
     * Tapping a listed keyword runs the same search as typing it.
     */
    override fun onItemClick(position: Int, item: SearchKeywordItem) {
        replaceSearchResult(item.keyword)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Toolbar up finishes directly. It skips handleBackPressed, so the results view does not
        // return to the keyword list.
        if (menuItem.getItemId() == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPickerCall() {
    }

    /**
     * Only the IME search action triggers a search. Returning false reports the action as not
     * handled.
     */
    fun onSearchEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            replaceSearchResult(textView.getText().toString())
        }
        return false
    }

    override fun onStartFragment(tag: String?, data: Bundle?) {
    }

    companion object {
        const val FRAGMENT_TAG: String = "FRAGMENT_TAG"
        /**
         * FRAGMENT_TAG_SEARCH_KEYWORD and KEY_SEARCH_KEYWORD hold the same string, as do the two
         * result constants.
         */
        const val FRAGMENT_TAG_SEARCH_KEYWORD: String = "KEY_SEARCH_KEYWORD"
        const val FRAGMENT_TAG_SEARCH_RESULT: String = "KEY_SEARCH_RESULT"
        const val KEY_BACK_PRESSED: String = "KEY_BACK_PRESSED"
        const val KEY_SEARCH_KEYWORD: String = "KEY_SEARCH_KEYWORD"
        const val KEY_SEARCH_RESULT: String = "KEY_SEARCH_RESULT"
        const val PARAM_IMAGE_URL: String = "imageUrl"
        private var previousSearchKeyword: String? = ""
    }
}
