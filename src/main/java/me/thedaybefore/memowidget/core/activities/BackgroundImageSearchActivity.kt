/*
 * Lets the user search for background images by keyword, crop the picked image and return the
 * cropped file to the calling screen. onBindLayout reads the intent extras (fragment tag, keyword,
 * crop settings, target file name), then replaceFragment puts either a keyword list or a result
 * fragment into one container; mCurrentFragment records which one is shown. The IME search action,
 * the search label and keyword taps all go through replaceSearchResult, and emptying the text
 * field swaps back to the keyword list. A picked image goes through callImageCropActivity, and the
 * crop result comes back in onActivityResult, which turns it into result extras through
 * saveAndFinishWithOkResult.
 */
package me.thedaybefore.memowidget.core.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat

import com.google.android.material.appbar.AppBarLayout
import com.isseiaoki.simplecropview.CropImageView

import java.io.File

import resources.R

import analytics.AnalyticsManager

import common.ActivityTransitions
import common.RequestCodes

import me.thedaybefore.memowidget.core.BaseFragment
import me.thedaybefore.memowidget.core.background.BackgroundImageFragment
import me.thedaybefore.memowidget.core.background.SearchKeywordFragment
import me.thedaybefore.memowidget.core.background.SearchResultFragment
import me.thedaybefore.memowidget.core.config.SearchKeywordItem
import me.thedaybefore.memowidget.core.image.ImageCropActivity

class BackgroundImageSearchActivity : BaseActivity(),
    BaseFragment.OnFragmentInteractionListener, SearchKeywordFragment.OnItemClickListener2,
    BackgroundImageFragment.BackgroundSelectionListener {


    /**
     * Fragment last placed in frame_container; onBackPressed branches on its type and
     * onActivityResult forwards every result to it.
     */
    private var mCurrentFragment: BaseFragment? = null
    var analyticsManager: AnalyticsManager? = null
    private var mFragmentTag: String? = null
    private var searchKeyword: String? = null

    /**
     * Crop settings are read from the intent in onBindLayout and passed unchanged to
     * ImageCropActivity; the defaults apply only when an extra is absent.
     */
    private var mCropCustomX = 0
    private var mCropCustomY = 0
    private var mCropMode = CropImageView.CropMode.FIT_IMAGE.id
    private var mStoredImageFileName: String? = null

    private var appBarLayout: AppBarLayout? = null
    private var imageViewClearText: ImageView? = null
    private var textViewSearchAction: TextView? = null

    override fun onContentLayoutId(): Int {
        return R.layout.background_search
    }

    var editTextSearch: EditText? = null
    var toolbar: Toolbar? = null
    /**
     * Installs the toolbar as the action bar with an up arrow and the search title; it stops early
     * when no action bar exists.
     */
    private fun setToolbar() {
        toolbar = findViewById<View>(R.id.toolbar_default) as Toolbar
        if (toolbar == null) {
            return
        }
        setSupportActionBar(toolbar)
        // 좌측 메뉴 보여주기
        val actionBar = supportActionBar ?: return
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = getString(R.string.settings_background_search)
    }

    override fun onBindData() {
        AnalyticsManager.Builder(analyticsManager).prepare().setEvent("backgroundSearch", null).send()
    }

    override fun onBindLayout() {
        appBarLayout = findViewById(R.id.app_bar_layout)
        // Emptying the text fires onTextChanged, which swaps the keyword list back in, so the
        // clear button also resets the screen.
        imageViewClearText = findViewById<View>(R.id.image_view_clear_text) as ImageView?
        imageViewClearText?.setOnClickListener(View.OnClickListener { v: View? ->
            editTextSearch!!.setText(
                ""
            )
        })
        textViewSearchAction = findViewById<View>(R.id.text_view_search_action) as TextView?
        textViewSearchAction?.setOnClickListener(View.OnClickListener { v: View? ->
            replaceSearchResult(
                editTextSearch!!.text.toString()
            )
        })
        setToolbar()
        // editTextSearch must be set before replaceFragment runs, because replaceSearchResult
        // calls editTextSearch!!.setText.
        editTextSearch = findViewById(R.id.edit_text_search)
        editTextSearch?.setOnEditorActionListener(onEditorActionListener)
        editTextSearch?.addTextChangedListener(onEditTextWatcher)
        mFragmentTag = intent.getStringExtra(FRAGMENT_TAG)
        searchKeyword = intent.getStringExtra("keyword")
        mStoredImageFileName = intent.getStringExtra("storeFileName")
        mCropMode = intent.getIntExtra(
            "cropMode",
            CropImageView.CropMode.FIT_IMAGE.id
        )
        mCropCustomX =
            intent.getIntExtra("cropCustomX", 654)
        mCropCustomY =
            intent.getIntExtra("cropCustomY", 152)

        analyticsManager = AnalyticsManager.create(this)


        // Runs after the extras are read, since it depends on mFragmentTag and searchKeyword.
        replaceFragment()
        setStatusBarAndNavigationBarColors()
    }

    /**
     * Builds the caller's result; imagePath is added only for a non-empty parameter, so an empty
     * path leaves that extra out.
     */
    private fun saveAndFinishWithOkResult(
        type: String?,
        resource_id: String?,
        parameter: String?
    ) {
        val resultIntent = Intent()
        resultIntent.putExtra("background_type", type)
        resultIntent.putExtra("background_resource", resource_id)
        if (!TextUtils.isEmpty(parameter)) {
            resultIntent.putExtra("imagePath", "" + parameter)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun replaceFragment() {
        // With no tag nothing is shown. A non-empty keyword overrides the tag, so tag
        // KEY_SEARCH_KEYWORD plus keyword "sky" opens results for "sky"; an unknown tag falls back
        // to the keyword list.
        if (TextUtils.isEmpty(mFragmentTag)) {
            return
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            mFragmentTag = FRAGMENT_TAG_SEARCH_RESULT
        }
        if (mFragmentTag == FRAGMENT_TAG_SEARCH_KEYWORD) {
            replaceSearchKeywordList()
        } else if (mFragmentTag == FRAGMENT_TAG_SEARCH_RESULT) {
            replaceSearchResult(searchKeyword)
        } else {
            replaceSearchKeywordList()
        }
    }

    /**
     * Image-uri clicks are ignored here.
     */
    override fun onItemClick(position: Int, file: Uri) {}

    override fun onItemClick(
        position: Int,
        item: SearchKeywordItem?
    ) {
        // Tapping a keyword runs a search for it; item must be non-null.
        replaceSearchResult(item!!.keyword)
    }

    override fun onItemUrlClick(
        position: Int,
        cnt: Int,
        type: String?,
        id: String?,
        imageOriginWidth: Int
    ) {
        // An empty type is ignored; otherwise type is handed over as the image url, and cnt as
        // pos, which is not written into the crop intent.
        if (!TextUtils.isEmpty(type)) {
            // 이미지가 선택되면... 바로 자르기작업으로 이동함
            callImageCropActivity(type, cnt)
        }
    }

    private fun replaceSearchKeywordList() {
        // A new fragment is created on every call and registered under the current mFragmentTag;
        // commitAllowingStateLoss lets this run even after state is saved.
        mCurrentFragment = SearchKeywordFragment.newInstance()
        mFragmentManager.beginTransaction().replace(
            R.id.frame_container,
            mCurrentFragment!!,
            mFragmentTag
        ).commitAllowingStateLoss()
    }

    private fun replaceSearchResult(keyword: String?) {
        // An empty keyword only shows a toast and leaves the current fragment in place.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, R.string.settings_background_message_input_keyword, Toast.LENGTH_LONG).show()
            return
        }
        // setText fires the TextWatcher, but because the keyword is non-empty it does not swap to
        // the keyword list.
        editTextSearch!!.setText(keyword)
        mCurrentFragment = SearchResultFragment.newInstance(keyword)
        mFragmentManager.beginTransaction().replace(
            R.id.frame_container,
            mCurrentFragment!!,
            mFragmentTag
        ).commitAllowingStateLoss()
        // previousSearchKeyword is compared case-insensitively, so "Sky" followed by "sky" keeps
        // "Sky" stored.
        if (previousSearchKeyword.equals(keyword, ignoreCase = true)) {
            return
        }
        previousSearchKeyword = keyword
    }

    fun onBackgroundDefault() {
    }

    override fun onStartFragment(fragmentTag: String, extra: Bundle) {
    }

    /**
     * A fragment asking for back closes the screen without setting a result.
     */
    override fun onFragmentInteraction(actionKey: String, parameter: Bundle) {
        if (actionKey == KEY_BACK_PRESSED) {
            finish()
        }
    }


    /**
     * Opens the cropper in single-crop mode with this screen's crop settings and file name; its
     * result returns with REQUEST_CODE_IMAGE_CROP.
     */
    private fun callImageCropActivity(
        url: String?,
        pos: Int
    ) {
        val intent = Intent(this@BackgroundImageSearchActivity, ImageCropActivity::class.java)
        intent.putExtra("imagePath", url)
        intent.putExtra("singleCropMode", true)
        intent.putExtra("storeFileName", mStoredImageFileName)
        intent.putExtra("cropMode", mCropMode)
        intent.putExtra("cropCustomX", mCropCustomX)
        intent.putExtra("cropCustomY", mCropCustomY)

        startActivityForResult(intent, RequestCodes.REQUEST_CODE_IMAGE_CROP)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes without setting a result.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPickerCall() {}
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The current fragment sees every result first, then this screen handles the url and crop
        // codes itself.
        super.onActivityResult(requestCode, resultCode, data)
        if (mCurrentFragment != null) {
            mCurrentFragment!!.onActivityResult(requestCode, resultCode, data)
        }
        // A url returned by another screen goes straight into cropping.
        if (requestCode == RequestCodes.REQUEST_CODE_IMAGE_URL && resultCode == RESULT_OK) {
            if (data != null) {
                val url = data.getStringExtra(PARAM_IMAGE_URL)
                callImageCropActivity(url, 10000)
            }
        }
        if (requestCode == RequestCodes.REQUEST_CODE_IMAGE_CROP && resultCode == Activity.RESULT_OK) {
            // A single imagePath replaces the array; only the first path is used. For
            // "/data/x/crop_1.jpg" the resource becomes "crop_1.jpg" and imagePath the full path,
            // with type "search".
            var imagePathArray = data!!.getStringArrayExtra("imagePathArray")
            if (data.getStringExtra("imagePath") != null) imagePathArray =
                arrayOf(data.getStringExtra("imagePath"))
            if (imagePathArray != null && imagePathArray.size > 0) {
                saveAndFinishWithOkResult(
                    "search", Uri.fromFile(File(imagePathArray[0]))
                        .lastPathSegment, imagePathArray[0]
                )
            }
        }
    }

    /**
     * Returns false so the IME's default handling of the action still runs.
     */
    private val onEditorActionListener = TextView.OnEditorActionListener { textView, i, keyEvent ->
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            replaceSearchResult(textView.text.toString())
        }
        false
    }
    private val onEditTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Fires on every change that leaves the field empty, including setText("") from the
            // clear button.
            if (editTextSearch!!.text.toString().length <= 0) {
                replaceSearchKeywordList()
            }
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }

    override fun onBackPressed() {

        // While lockScreenShowing is true, back presses are ignored entirely.
        if (lockScreenShowing) {
            return
        }
        // From results, back returns to the keyword list and keeps the screen open; from the
        // keyword list it sets RESULT_OK with no data, finishes, and still calls super. Any other
        // or null fragment falls through to super.
        if (mCurrentFragment is SearchResultFragment) {
            replaceSearchKeywordList()
            return
        } else if (mCurrentFragment is SearchKeywordFragment) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        super.onBackPressed()
    }

    /**
     * Set Status Bar Height
     */
    private fun setStatusHeight() {
        // Pushes the app bar below the status bar by padding its top with the status bar height.
        if (appBarLayout != null) appBarLayout!!.setPadding(
            0,
            getStatusBarHeight(this),
            0,
            0
        )
    }

    /**
     * Turns off light status-bar appearance, so the bar's icons are drawn light.
     */
    private fun clearLightModeStatusBar() {
        val windowInsetsController = WindowCompat.getInsetsController(
            window,
            window.decorView
        )
        windowInsetsController.isAppearanceLightStatusBars = false
    }

    /**
     * Turns on light status-bar appearance, so the bar's icons are drawn dark.
     */
    private fun setLightModeStatusBar() {
        // Light
        val windowInsetsController = WindowCompat.getInsetsController(
            window,
            window.decorView
        )
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    private fun setStatusBarAndNavigationBarColors() {
        // Dark mode gets light icons and light mode dark icons, keeping the icons readable against
        // the bar.
        if (ActivityTransitions.isDarkMode(this)) clearLightModeStatusBar()
         else setLightModeStatusBar()
    }

    override fun onItemProfileClick(position: Int, text: String?) {}

    companion object {
        /**
         * Held in the companion object, so the value is shared by all instances of this activity
         * within the process.
         */
        private var previousSearchKeyword: String? =
            ""
        /**
         * The fragment-tag constants hold the same strings as KEY_SEARCH_KEYWORD and
         * KEY_SEARCH_RESULT, and FRAGMENT_TAG is the intent extra key read in onBindLayout.
         */
        const val FRAGMENT_TAG_SEARCH_KEYWORD = "KEY_SEARCH_KEYWORD"
        const val FRAGMENT_TAG_SEARCH_RESULT = "KEY_SEARCH_RESULT"
        const val KEY_BACK_PRESSED = "KEY_BACK_PRESSED"
        const val KEY_SEARCH_KEYWORD = "KEY_SEARCH_KEYWORD"
        const val KEY_SEARCH_RESULT = "KEY_SEARCH_RESULT"
        const val FRAGMENT_TAG = "FRAGMENT_TAG"
        const val PARAM_IMAGE_URL = "imageUrl"
    }
}
