/*
 * Lets the user pick a background image from a tabbed pager, the device gallery, search or
 * unsplash results, or cloud storage, and returns it to the caller as an OK result. Launch extras
 * read in onBindLayout set up the pager adapter and the crop settings that every crop request
 * forwards to ImageCropActivity. Most picks go through the crop screen first; its result reaches
 * onActivityResult, which builds a type string from the isSearchImage and isUnsplashImage flags
 * set before cropping and then calls saveAndFinishWithOkResult. Storage items skip cropping and
 * finish straight after download. Interstitial ads load on bind and show just before finishing,
 * unless the user is ad-free or the caller turned ads off.
 */
package me.thedaybefore.memowidget.core.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.webkit.MimeTypeMap

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil

import com.alvefen.memowidget.fragments.SubscriptionFragment
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.e_2
import com.isseiaoki.simplecropview.CropImageView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import java.io.File
import java.net.MalformedURLException

import res.DimenIds
import res.LayoutIds
import res.StringIds
import res.StyleIds

import ads.InterstitialAdManager

import cloud.CloudStorageHelper

import databinding.BackgroundImageChooseBinding

import dialog.DialogStyleHelper

import logging.LogUtil

import me.thedaybefore.memowidget.core.BaseFragment
import me.thedaybefore.memowidget.core.background.BackgroundImageFragment
import me.thedaybefore.memowidget.core.background.BackgroundImagePickPagerAdapter
import me.thedaybefore.memowidget.core.data.UnsplashDownloadUrl
import me.thedaybefore.memowidget.core.image.ImageCropActivity

import P3.f_2

import permission.PermissionRequestList

import picker.PickerImageEngine
import picker.PickerSizeFilter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import search.NaverSearchService

import user.PremiumHelper

import util.ActivityLauncher
import util.PremiumAlertHelper
import util.RequestCodes
import util.StoragePermissionChecker
import util.WebLinkUtil

class BackgroundImageChooseActivity : DatabindingBaseActivity(), BaseFragment.OnFragmentInteractionListener,
        BackgroundImageFragment.BackgroundSelectionListener {

    /**
     * Assigned in onSetContentViewAndDataBinding; it must be set before onBindLayout reads
     * binding.viewPager, or the lateinit access throws.
     */
    private lateinit var binding: BackgroundImageChooseBinding

    private var mImagePath: String? = null
    private var mStoredImageFileName: String? = null
    /**
     * Crop mode and custom size come from the launch extras and are passed unchanged to the pager
     * adapter and to every crop request.
     */
    private var mCropMode: Int = CropImageView.CropMode.FIT_IMAGE.id
    private var mCropCustomX: Int = 0
    private var mCropCustomY: Int = 0
    private lateinit var backgroundImagePickPagerAdapter: BackgroundImagePickPagerAdapter
    private var isNotUseDefault = false
    /**
     * When true, tapping a pager image first shows a confirmation dialog before cropping (see
     * onItemClick).
     */
    private var isUserImageAlert = false
    private var isBackgroundImageAvailable: Boolean = false
    private var mTabIndex: Int = 0
    private var isShowAds = true
    private var mFrom: String? = null
    private var lastSelectedStorageReference: StorageReference? = null
    private var showContentType: String = CONTENT_BACKGROUND
    /**
     * Both flags record where the image now being cropped came from, and onActivityResult reads
     * them. They are nullable, so they are compared with == true and null counts as false.
     */
    private var isUnsplashImage: Boolean? = false
    private var isSearchImage: Boolean? = false

    // Passes the first image chosen in the picker on to cropping
    private val imageLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK && n4.a_2.e(result.data).size > 0) {
                    callImageCropActivity(n4.a_2.e(result.data)[0])
                }
            }

    override fun onBindLayout() {
        // With no extras, every field keeps its declared default, and the content type stays
        // CONTENT_BACKGROUND.
        intent.extras?.let {
            mImagePath = it.getString("imagePath")
            showContentType = it.getString(PARAM_SHOW_CONTENT_TYPE) ?: CONTENT_BACKGROUND
            mStoredImageFileName = it.getString("storeFileName")
            mCropMode = it.getInt("cropMode", CropImageView.CropMode.FIT_IMAGE.id)
            mCropCustomX = it.getInt("cropCustomX", 654)
            mCropCustomY = it.getInt("cropCustomY", 152)
            isNotUseDefault = it.getBoolean(PARAM_IS_NOT_USE_DEFAULT, false)
            isUserImageAlert = it.getBoolean(PARAM_IS_USER_IMAGE_ALERT_SHOW, false)
            isBackgroundImageAvailable = it.getBoolean(PARAM_IS_BACKGROUND_IMAGE_AVAILABLE, false)
            mTabIndex = it.getInt(PARAM_TAB_INDEX, 0)
            isShowAds = it.getBoolean(PARAM_SHOW_ADS, true)
            mFrom = it.getString("from")
        }
        setToolbar(0, true, false)

        // Built only after the extras are read, so the adapter gets the caller's content type,
        // file name and crop settings rather than the defaults.
        backgroundImagePickPagerAdapter = BackgroundImagePickPagerAdapter(supportFragmentManager, this, showContentType, mStoredImageFileName, mCropMode, mCropCustomX, mCropCustomY)

        binding.viewPager.adapter = backgroundImagePickPagerAdapter
        invalidateOptionsMenu()
        setStatusBarAndNavigationBarColors()

        loadAdLayout()
        loadInterstitialAd()
    }

    override fun onSetContentViewAndDataBinding() {
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_background_image_choose)
    }

    override fun onBindData() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back presses are ignored while the base class reports the lock screen as showing.
        if (lockScreenShowing) return
        when {
            // From the second page, back returns to the first page instead of closing. From page 0
            // or any other page, the activity closes as usual.
            binding.viewPager.currentItem == 1 -> binding.viewPager.currentItem = 0
            else -> super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result is dropped, and the source flags keep their current values.
        if (null == data || resultCode != Activity.RESULT_OK) {
            return
        }

        // Pick and crop results are handled the same way: both carry the chosen path in
        // "imagePath" or "imagePathArray".
        if (requestCode == RequestCodes.REQUEST_CODE_IMAGE_PICK || requestCode == RequestCodes.REQUEST_CODE_IMAGE_CROP) {
            var imagePathArray = data.getStringArrayExtra("imagePathArray")
            // A single "imagePath" replaces the array. For example, an array [a, b] together with
            // imagePath c becomes [c].
            if (data.getStringExtra("imagePath") != null) {
                imagePathArray = arrayOf(data.getStringExtra("imagePath")!!)
            }

            if (imagePathArray != null && imagePathArray.isNotEmpty()) {
                // Only the first path is used. For a file Uri the last path segment is the file
                // name, so /files/bg_1.png gives "bg_1.png" as the background resource.
                val imageUri = Uri.fromFile(File(imagePathArray[0]))
                var type = "user"
                // If both flags are set, the later unsplash check wins and the type is reported as
                // "unsplash". Both flags are cleared when an own image is sent to cropping.
                if (isSearchImage == true){
                    type = "search"
                }
                if (isUnsplashImage == true){
                    type = "unsplash"
                }
                // The ad request comes before saveAndFinishWithOkResult, which sets the result and
                // finishes.
                requestShowInterstitialAd(InterstitialType.TYPE_BACKGROUND)
                saveAndFinishWithOkResult(type, imageUri.lastPathSegment!!, imagePathArray[0])
            }
        }
    }

    override fun onItemClick(position: Int, imageUri: Uri) {
        if (isUserImageAlert) {
            // No dialog is built once the activity is finishing, because its window is going away.
            if (isFinishing) return

            // If building or showing the dialog throws, the exception is printed and no crop
            // starts.
            try {

                DialogStyleHelper.applyStyle(f_2.d(this))
                        .H(StringIds.user_image_alert_title)
                        .A(StringIds.user_image_alert_confirm)
                        .x { _, _ ->
                            callImageCropActivity(imageUri)
                        }
                        .u(StringIds.cancel)
                        .w { _, _ -> }
                        .E()

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            callImageCropActivity(imageUri)
        }
    }

    override fun onItemProfileClick(position: Int, profileUrl: String?) {
        WebLinkUtil.openUrl(this, profileUrl + "?utm_source=thedaybefore&utm_medium=referral")
    }

    /**
     * The premium check comes before the type dispatch, so a premium item picked by a non-premium
     * user only opens the alert, whatever its type. Type 10001 is treated as unsplash, 10002 as
     * cloud storage, and every other type, including 10000 for search, goes straight to cropping.
     */
    override fun onItemUrlClick(position: Int, type: Int, path: String?, itemUrl: String?, premiumLevel: Int) {
        if (premiumLevel > 0 && !PremiumHelper.isPremium(this)){
            val bundle = Bundle()
            bundle.putString("from", "background")
            trackingAction("premiumAlert:show", bundle)
            PremiumAlertHelper.getInstance()?.run {
                showPremiumAlert(this@BackgroundImageChooseActivity, StringIds.premium_alert_message) {
                    // The subscription screen starts for a result with request code 30312.
                    // Choosing it does not crop or return an image.
                    ActivityLauncher.startFragmentForResult(
                            this@BackgroundImageChooseActivity,
                            SubscriptionFragment::class.java,
                            30312,
                            bundle
                    )
                }
            }
        }else if(type == 10001){
            try {
                // The crop screen opens first and sets isUnsplashImage through the path overload.
                // The item's URL is then passed to the search service's unsplash download-url
                // request.
                callImageCropActivity(path!!, type)
                NaverSearchService.getUnsplashDownloadUrl(this, itemUrl, object : Callback<UnsplashDownloadUrl> {
                    override fun onFailure(call: Call<UnsplashDownloadUrl>, t: Throwable) {

                    }

                    override fun onResponse(call: Call<UnsplashDownloadUrl>, response: Response<UnsplashDownloadUrl>) {
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if (type == 10002){
            LogUtil.d(("::::" + "storage" + path))
            // The path is read as a cloud storage URL and turned into a reference, which is then
            // downloaded into local storage.
            val storageRef = CloudStorageHelper.getInstance().getStorage().getReferenceFromUrl(path!!)
            CloudStorageHelper.getInstance().downloadFile(this,storageRef,object :OnSuccessListener<e_2.a_2>{
                override fun onSuccess(result: e_2.a_2?) {
                    // A result carrying an error returns early, so the activity stays open and no
                    // result is set.
                    if (result?.error != null) {
                        return
                    }
                    // The local file sits under fileDir, and its name and absolute path are
                    // returned with type "storage".
                    val file = File(fileDir, result?.a()?.k())
                    saveAndFinishWithOkResult("storage", file.name, file.absolutePath)
                    requestShowInterstitialAd(InterstitialType.TYPE_BACKGROUND)
                }
            },
                OnFailureListener { }
            )

        }
        else {
            // Type 10000 marks the image as a search result. Other types leave both flags as they
            // were.
            callImageCropActivity(path!!, type)
        }
    }

    override fun onPickerCall() {
        try {
            // Both branches go to callImageChooser, where the permission check itself takes place.
            if (!StoragePermissionChecker.isGranted(this)) {
                callImageChooser()
                return
            }
            callImageChooser()
        } catch (e: Exception) {
        }
    }

    fun onBackgroundDefault() {
    }

    /**
     * Unlike the path overload, this one clears the search and unsplash flags.
     */
    private fun callImageCropActivity(imageUri: Uri) {
        // Clearing both flags makes a gallery image report as "user", even if an earlier search or
        // unsplash crop left a flag set.
        isSearchImage = false
        isUnsplashImage = false
        val intent = Intent(this@BackgroundImageChooseActivity, ImageCropActivity::class.java)
        intent.putExtra("imagePath", imageUri.toString())
        intent.putExtra("storeFileName", mStoredImageFileName)
        intent.putExtra("singleCropMode", true)
        intent.putExtra("cropMode", mCropMode)
        intent.putExtra("cropCustomX", mCropCustomX)
        intent.putExtra("cropCustomY", mCropCustomY)
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_IMAGE_CROP)
    }

    /**
     * Only 10000 and 10001 change a flag. For any other type an earlier true flag stays set, so
     * that image is reported with the earlier source.
     */
    private fun callImageCropActivity(path: String, type: Int) {
        if (type == 10000) isSearchImage = true
        else if (type == 10001) isUnsplashImage = true

        val intent = Intent(this@BackgroundImageChooseActivity, ImageCropActivity::class.java)
        intent.putExtra("imagePath", path)
        intent.putExtra("singleCropMode", true)
        intent.putExtra("storeFileName", mStoredImageFileName)
        intent.putExtra("cropMode", mCropMode)
        intent.putExtra("cropCustomX", mCropCustomX)
        intent.putExtra("cropCustomY", mCropCustomY)
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_IMAGE_CROP)
    }

    override fun onStartFragment(targetFragmentName: String?, args: Bundle?) {
    }

    /**
     * A search action from a fragment marks later results as "search" until a gallery crop clears
     * the flag. Other actions are ignored.
     */
    override fun onFragmentInteraction(action: String?, args: Bundle?) {
        when (action) {
            ACTION_KEY_CALL_SEARCH -> {
                isSearchImage = true
            }
        }
    }

    private fun callImageChooser() {
        // Asks for the storage permissions at runtime. When all are granted, the picker opens and
        // its result comes back through imageLauncher. Otherwise the user is offered the app
        // settings.
        Dexter.withContext(this)
                .withPermissions(PermissionRequestList.getStoragePermission())
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                        if (report.areAllPermissionsGranted()) {
                            n4.a_2.b(this@BackgroundImageChooseActivity)
                                    .a(n4.b_2.j(), false).d(false)
                                    .n(true)
                                    .a(PickerSizeFilter(320, 320, 5242880))
                                    .g(resources.getDimensionPixelSize(DimenIds.picker_grid_size)).b(true)
                                    .c(u4.b_2(true, "com.alvefen.memowidget.fileprovider"))
                                    .k(1).p(1F)
                                    .o(StyleIds.picker_theme)
                                    .i(1).h(PickerImageEngine()).j(false)
                                    .l({ isChecked -> Log.e("isChecked", "onCheck: isChecked=$isChecked") })
                                    .f(imageLauncher)
                        } else {
                            // The dialog's positive button opens this app's details page in system
                            // settings, where denied permissions can be granted by hand.
                            DialogStyleHelper.applyStyle(f_2.d(this@BackgroundImageChooseActivity)).run {
                                A(StringIds.go_to_settings)
                                H(StringIds.permission_dialog_title)
                                h(StringIds.permission_dialog_message)
                                x({ _, _ ->
                                    val intent = Intent()
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    // The "package:" scheme with this app's package name picks out
                                    // this app's settings page.
                                    val uri = Uri.parse("package:$packageName")
                                    intent.data = uri
                                    startActivity(intent)
                                })
                                u(StringIds.cancel)
                                w({ _, _ ->
                                })
                                E()
                            }
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                        // Continuing the request lets the system prompt appear without a custom
                        // rationale screen first.
                        token.continuePermissionRequest()
                    }
                }).check()
    }

    /**
     * Turns the file into a file URL and takes the extension from it. For example /files/photo.jpg
     * gives "jpg". A malformed URL prints the stack trace and returns null.
     */
    private fun getFileExtention(file: File): String? {
        try {
            return MimeTypeMap.getFileExtensionFromUrl(file.toURL().toString())
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The caller receives the type ("user", "search", "unsplash" or "storage") and the resource
     * file name. "imagePath" is added only when uri is non-empty. For example ("user", "bg_1.png",
     * "/files/bg_1.png") returns all three extras.
     */
    private fun saveAndFinishWithOkResult(type: String, backgroundResource: String, uri: String) {
        val resultIntent = Intent()

        resultIntent.putExtra(PARAM_BACKGROUND_TYPE, type)
        resultIntent.putExtra(PARAM_BACKGROUND_RESOURCE, backgroundResource)
        if (!TextUtils.isEmpty(uri)) {
            resultIntent.putExtra("imagePath", "" + uri)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater
        return super.onCreateOptionsMenu(menu)
    }

    private fun loadInterstitialAd() {
        // Ad-free users never get a manager, so later show requests hit a null manager through the
        // safe call and do nothing.
        if (PremiumHelper.isAdFree(this)) return
        interstitialAdManger = InterstitialAdManager.create(
                this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        )
        interstitialAdManger?.loadAd()
    }

    private fun requestShowInterstitialAd(type: InterstitialType) {
        // An ad shows only when the user is not ad-free, the caller did not pass show_ads = false,
        // and loadInterstitialAd has created a manager.
        if (PremiumHelper.isAdFree(this)) return
        if (!isShowAds) return
        interstitialAdManger?.showAd("background")
    }

    /**
     * Null until loadInterstitialAd runs during onBindLayout.
     */
    private var interstitialAdManger: InterstitialAdManager? = null

    enum class InterstitialType {
        TYPE_BACKGROUND
    }

    /**
     * Keys and values shared with callers. The PARAM_ keys name the launch extras and result
     * extras, and the CONTENT_ values select what the pager shows.
     */
    companion object {
        const val ACTION_KEY_CALL_SEARCH = "ACTION_KEY_CALL_SEARCH"

        const val PARAM_BACKGROUND_TYPE = "background_type"
        const val PARAM_BACKGROUND_RESOURCE = "background_resource"
        const val PARAM_SHOW_ADS = "show_ads"
        const val PARAM_TAB_INDEX = "tab_index"
        const val PARAM_IS_USER_IMAGE_ALERT_SHOW = "is_user_image_alert_show"
        const val PARAM_IS_BACKGROUND_IMAGE_AVAILABLE = "is_background_image_available"
        const val PARAM_IS_NOT_USE_DEFAULT = "is_not_use_default"
        const val PARAM_SHOW_CONTENT_TYPE = "show_content_type"
        const val PARAM_STICKER_TYPE = "sticker_type"
        const val PARAM_STICKER_RESOURCE = "sticker_resource"

        const val CONTENT_URL_PATTERN = "patterns"
        const val CONTENT_BACKGROUND = "background"
        const val CONTENT_STICKER = "sticker"
        const val CONTENT_FIRSTSCREEN = "first"
    }
}
