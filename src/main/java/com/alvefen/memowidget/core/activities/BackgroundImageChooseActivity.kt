/*
 * Lets the user pick an image for a background or other content type and returns its type, file
 * name and path to the caller. A pager fragment, the gallery picker, search or Unsplash URLs and
 * cloud storage all report back through the listener methods. Most of these start
 * ImageCropActivity and handle the cropped file in onActivityResult. Storage picks skip the crop
 * and finish directly. The crop settings and the stored file name are read from the launch intent
 * in onBindLayout and passed unchanged to every crop request. The search and Unsplash flags are
 * set before a crop starts and decide the type string once the result comes back.
 */
package com.alvefen.memowidget.core.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.alvefen.memowidget.core.BaseFragment
import com.alvefen.memowidget.core.background.BackgroundImageFragment
import com.alvefen.memowidget.core.background.BackgroundPagerAdapter
import com.alvefen.memowidget.core.image.ImageCropActivity
import com.alvefen.memowidget.fragments.SubscriptionFragment
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.StorageReference
import com.isseiaoki.simplecropview.CropImageView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.ActivityNavigator
import unnamed.BackgroundImageChooseBinding
import unnamed.DialogHelper
import unnamed.DimenRes
import com.afollestad.materialdialogs.DialogAction
import unnamed.FileProviderOptions
import unnamed.ImageDownloader
import unnamed.ImagePicker
import unnamed.ImageSizeFilter
import unnamed.ImageSources
import unnamed.InterstitialAdManager
import unnamed.LayoutRes
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.MemoLayoutConfig
import unnamed.MemoWidgetPrefs
import unnamed.PermissionHelper
import unnamed.PickerStyle
import unnamed.RatingDialogs
import unnamed.StorageManager
import unnamed.StringRes
import unnamed.SupportMailUtil
import unnamed.ThemeRes
import unnamed.ViewHaptics
import java.io.File

/**
 * Receives picks from the pager fragments through both listener interfaces and turns each one into
 * a crop request, a storage download or the premium dialog.
 */
class BackgroundImageChooseActivity : DatabindingBaseActivity(),
    BaseFragment.OnFragmentInteractionListener, BackgroundImageFragment.OnBackgroundActionListener {

    private lateinit var binding: BackgroundImageChooseBinding
    private var isBackgroundImageAvailable = false
    private var isNotUseDefault = false
    /**
     * When true, onItemClick asks for confirmation before cropping a pager image. It is false
     * whenever the launch extra is absent.
     */
    private var isUserImageAlert = false
    private lateinit var backgroundImagePickPagerAdapter: BackgroundPagerAdapter
    private var mImagePath: String? = null
    /**
     * Passed as "storeFileName" to every crop intent and to the pager adapter, so all crop paths
     * use the same target name.
     */
    private var mStoredImageFileName: String? = null
    private var lastSelectedStorageReference: StorageReference? = null
    /**
     * Starts as the FIT_IMAGE id and is replaced by the "cropMode" extra. It is sent along with
     * mCropCustomX and mCropCustomY in every crop intent.
     */
    private var mCropMode = CropImageView.CropMode.FIT_IMAGE.id
    private var mCropCustomX = 0
    private var mCropCustomY = 0
    /**
     * requestShowInterstitialAd returns early when this is false. It defaults to true when the
     * extra is missing.
     */
    private var isShowAds = true
    private var mTabIndex = 0
    /**
     * Tells the pager adapter which content to show. It falls back to CONTENT_BACKGROUND when the
     * extra is missing or null.
     */
    private var showContentType: String = CONTENT_BACKGROUND
    /**
     * Both flags are nullable and compared with == true, so null counts as false. onActivityResult
     * checks Unsplash after search, so Unsplash wins when both are set.
     */
    private var isUnsplashImage: Boolean? = false
    private var isSearchImage: Boolean? = false
    override fun onSetContentViewAndDataBinding() {
        // Must run before onBindLayout and handleBackPressed, because both read binding.viewPager.
        binding = DataBindingUtil.setContentView(this, LayoutRes.backgroundImageChoose)
    }

    /**
     * This is used for gallery and pager picks. It clears the search and Unsplash flags, so the
     * type is returned as "user".
     */
    private fun callImageCropActivity(imagePath: Uri) {
        isSearchImage = false
        isUnsplashImage = false

        val cropIntent = Intent(
            this@BackgroundImageChooseActivity,
            ImageCropActivity::class.java
        )
        // The Uri is sent as a string under the same extra keys the String overload uses, so
        // ImageCropActivity gets one format from both paths.
        cropIntent.putExtra("imagePath", imagePath.toString())
        cropIntent.putExtra("storeFileName", mStoredImageFileName)
        cropIntent.putExtra("singleCropMode", true)
        cropIntent.putExtra("cropMode", mCropMode);
        cropIntent.putExtra("cropCustomX", mCropCustomX);
        cropIntent.putExtra("cropCustomY", mCropCustomY);
        // The cropped result comes back to onActivityResult under REQUEST_CODE_IMAGE_CROP.
        startActivityForResultSafely(this@BackgroundImageChooseActivity,
            cropIntent,
            MemoLayoutConfig.REQUEST_CODE_IMAGE_CROP
        )
    }


    /**
     * Asks for the permission list through Dexter. When the check finishes, it opens the picker or
     * explains how to grant access.
     */
    private fun callImageChooser() {
        Dexter.withContext(this@BackgroundImageChooseActivity).withPermissions(
            PermissionHelper.instance.permissions()
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(
                multiplePermissionsReport: MultiplePermissionsReport
            ) {
                // Decides from PermissionHelper.isAllGranted rather than from the Dexter report,
                // so every permission must be held at this point.
                if (PermissionHelper.instance.isAllGranted(this@BackgroundImageChooseActivity)) {
                    // Min and max count are both 1, so the picker returns at most one image, and
                    // imageLauncher only reads the first. The camera and gallery options are
                    // turned off here.
                    ImagePicker.with(this@BackgroundImageChooseActivity)
                        .setImageSource(ImageSources.defaultSource(), false)
                        .setShowCamera(false)
                        .setMultiple(true)
                        .setFilter(ImageSizeFilter(320, 320, 1024 * 1024 * 5))
                        .setToolbarHeight(resources.getDimensionPixelSize(DimenRes.imagePickerToolbarHeight))
                        .setCrop(true)
                        .setFileProvider(
                            FileProviderOptions(
                                enabled = true,
                                authority = "com.alvefen.memowidget.fileprovider"
                            )
                        )
                        .setMaxCount(1)
                        .setAspectRatio(1.0f)
                        .setTitleRes(ThemeRes.imagePicker)
                        .setMinCount(1)
                        .setStyle(PickerStyle())
                        .setShowGallery(false)
                        .setLogger { isChecked ->
                            Log.e("isChecked", "onCheck: isChecked=$isChecked")
                        }
                        .launch(imageLauncher)
                } else {
                    // The positive action has an empty handler and only closes the dialog. The
                    // negative action opens this app's system settings page so the user can grant
                    // access by hand.
                    DialogHelper.create(
                        MaterialDialog.Builder(this@BackgroundImageChooseActivity)
                    )
                        .title(StringRes.permissionDialogTitle)
                        .positiveText(StringRes.permissionDialogPositive)
                        .negativeText(StringRes.dialogNegative)
                        .onPositive { _: MaterialDialog, _: DialogAction -> }
                        .content(StringRes.permissionDialogMessage)
                        .onNegative(
                            { _: MaterialDialog, _: DialogAction ->
                                val intent = Intent()
                                // This is the value of
                                // Settings.ACTION_APPLICATION_DETAILS_SETTINGS. Its data must be a
                                // "package:<name>" Uri so the settings page for this app opens.
                                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                val uri = Uri.parse(
                                    "package:" + this@BackgroundImageChooseActivity.packageName
                                )
                                intent.data = uri
                                startActivityFromContext(this@BackgroundImageChooseActivity, intent)
                            })
                        .show()
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                list: List<PermissionRequest>,
                permissionToken: PermissionToken
            ) {
                // Continuing lets the system permission prompt appear without showing a rationale
                // first.
                permissionToken.continuePermissionRequest()
            }
        }).check()
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires. A cancelled result or an empty image list is
     * ignored.
     */
    private val imageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && ImagePicker.getImages(result.data).size > 0) {
            callImageCropActivity(ImagePicker.getImages(result.data)[0] as Uri)
        }
    }

    /**
     * Handles results from both the pick and the crop request codes. It needs non-null data and
     * RESULT_OK, so a cancelled crop leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == RESULT_OK) {

            if (requestCode == MemoLayoutConfig.REQUEST_CODE_IMAGE_PICK
                || requestCode == MemoLayoutConfig.REQUEST_CODE_IMAGE_CROP
            ) {

                var paths = data.getStringArrayExtra("imagePathArray")

                // A single "imagePath" extra wins over "imagePathArray". For example, imagePath
                // "/x/bg.png" gives paths ["/x/bg.png"].
                if (data.getStringExtra("imagePath") != null) {
                    paths = arrayOf(data.getStringExtra("imagePath")!!)
                }

                if (paths != null && paths.isNotEmpty()) {
                    val uri = Uri.fromFile(File(paths[0]))
                    // The type stays "user" unless a flag is set. With both flags set the result
                    // is "unsplash", because that check runs last.
                    var type = "user"
                    if (isSearchImage == true) {
                        type = "search"
                    }
                    if (isUnsplashImage == true) {
                        type = "unsplash"
                    }

                    // The ad request runs before saveAndFinishWithOkResult calls finish().
                    requestShowInterstitialAd(BackgroundImageChooseActivity.InterstitialType.TYPE_BACKGROUND)
                    // The file name is the last segment of the file Uri, so "/x/bg.png" is
                    // returned as "bg.png", along with the full path.
                    saveAndFinishWithOkResult(type, uri.lastPathSegment!!, paths[0])
                }
            }
        }
    }

    private fun callImageCropActivity(imagePath: String, requestCode: Int) {
        // 10000 marks the next result as a search image and 10001 as an Unsplash image. These
        // flags are cleared when a gallery or pager pick starts a crop.
        if (requestCode == 10000) {
            isSearchImage = true
        } else if (requestCode == 10001) {
            isUnsplashImage = true
        }
        val cropIntent = Intent(
            this@BackgroundImageChooseActivity,
            ImageCropActivity::class.java
        )
        // The string is sent as given; in onItemUrlClick it is an image URL. Request codes other
        // than 10000 and 10001 leave both flags as they were.
        cropIntent.putExtra("imagePath", imagePath)
        cropIntent.putExtra("singleCropMode", true)

        cropIntent.putExtra("storeFileName", mStoredImageFileName)
        cropIntent.putExtra(
            "cropMode",
            mCropMode
        )
        cropIntent.putExtra("cropCustomX", mCropCustomX)
        cropIntent.putExtra("cropCustomY", mCropCustomY)
        startActivityForResultSafely(
            this@BackgroundImageChooseActivity,
            cropIntent,
            MemoLayoutConfig.REQUEST_CODE_IMAGE_CROP
        )
    }

    /**
     * Returns before creating a manager for ad-free users, so the field stays null and
     * requestShowInterstitialAd shows nothing.
     */
    private fun loadInterstitialAd() {
        if (MemoWidgetPrefs.PrefsHelper.isAdFree(this)) {
            return
        }

        interstitialAdManger = InterstitialAdManager.obtain(
            this,
            "ca-app-pub-0000000000000000/0000000000"
        )
        if (interstitialAdManger != null) {
            // pauseAd is called right after obtaining the manager. The ad is only shown later,
            // through requestShowInterstitialAd.
            interstitialAdManger?.pauseAd()
        }
    }

    /**
     * Only ACTION_KEY_CALL_SEARCH is handled. It marks the next crop result as "search" unless a
     * gallery or pager crop clears the flag first. All other actions are ignored.
     */
    override fun onFragmentInteraction(action: String, data: Bundle?) {
        if (action == ACTION_KEY_CALL_SEARCH) {
            isSearchImage = true
        }
    }

    override fun onStartFragment(fragment: String, data: Bundle?) {
    }

    /**
     * TYPE_BACKGROUND is the only value.
     */
    enum class InterstitialType {
        TYPE_BACKGROUND
    }

    private var interstitialAdManger: InterstitialAdManager? = null
    /**
     * Three guards run in order: ad-free users, callers that turned ads off, and a missing
     * manager. In each case nothing is shown.
     */
    private fun requestShowInterstitialAd(interstitialType: InterstitialType) {
        if (MemoWidgetPrefs.PrefsHelper.isAdFree(this)) return
        if (!isShowAds) return
        if (interstitialAdManger != null) {
            interstitialAdManger?.showAd("background")
        }
    }

    /**
     * Returns PARAM_BACKGROUND_TYPE ("user", "search", "unsplash" or "storage") and
     * PARAM_BACKGROUND_RESOURCE, then finishes.
     */
    private fun saveAndFinishWithOkResult(
        selectedImageType: String,
        fileName: String,
        filePath: String
    ) {
        val resultIntent = Intent()
        resultIntent.putExtra(PARAM_BACKGROUND_TYPE, selectedImageType)
        resultIntent.putExtra(PARAM_BACKGROUND_RESOURCE, fileName)
        // "imagePath" is only added when filePath is non-empty, so callers must handle its
        // absence.
        if (!TextUtils.isEmpty(filePath))
            resultIntent.putExtra(
                "imagePath",
                "" + filePath
            )
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Back is ignored while lockScreenShowing is true. On pager page 1 it returns to page 0
     * instead of leaving. Otherwise the default back handling runs.
     */
    override fun handleBackPressed() {

        if (lockScreenShowing) {
            return
        }

        if (binding.viewPager.currentItem == 1) {
            binding.viewPager.currentItem = 0
            return
        }

        defaultBackPressed()
    }

    fun onBackgroundDefault() {

    }

    override fun onBindData() {}
    /**
     * The extras are read only when a bundle is present. Without one, every field keeps its
     * declared default; for example, mCropCustomX stays 0.
     */
    override fun onBindLayout() {

        if (intent.extras != null) {
            val bundle = intent
            mImagePath = bundle.getStringExtra("imagePath")
            showContentType =
                bundle.getStringExtra(BackgroundImageChooseActivity.PARAM_SHOW_CONTENT_TYPE)
                    ?: BackgroundImageChooseActivity.CONTENT_BACKGROUND

            mStoredImageFileName = bundle.getStringExtra("storeFileName")
            mCropMode = bundle.getIntExtra(
                "cropMode",
                CropImageView.CropMode.FIT_IMAGE.id
            )
            // The fallbacks 654 and 152 only apply when there are extras but these keys are
            // missing.
            mCropCustomX = bundle.getIntExtra(
                "cropCustomX",
                654
            )
            mCropCustomY = bundle.getIntExtra(
                "cropCustomY",
                152
            )
            isNotUseDefault =
                bundle.getBooleanExtra(BackgroundImageChooseActivity.PARAM_IS_NOT_USE_DEFAULT, false)
            isUserImageAlert =
                bundle.getBooleanExtra(
                    PARAM_IS_USER_IMAGE_ALERT_SHOW,
                    false
                )
            isBackgroundImageAvailable =
                bundle.getBooleanExtra(
                    PARAM_IS_BACKGROUND_IMAGE_AVAILABLE,
                    false
                )
            mTabIndex = bundle.getIntExtra(PARAM_TAB_INDEX, 0)
            isShowAds = bundle.getBooleanExtra(PARAM_SHOW_ADS, true)
            // Stored in mFrom. No other method in this class reads it.
            mFrom = bundle.getStringExtra("from")
        }
        setToolbar(0, true, false)

        // init viewpager adapter
        backgroundImagePickPagerAdapter = BackgroundPagerAdapter(
            this.supportFragmentManager,
            this,
            showContentType,
            mStoredImageFileName,
            mCropMode,
            mCropCustomX,
            mCropCustomY
        )

        val viewPager = binding.viewPager
        viewPager.adapter = backgroundImagePickPagerAdapter
        invalidateOptionsMenu()
        setStatusBarAndNavigationBarColors()
        loadAdLayout()

        // Runs last, after the layout and ad layout are set up. It does nothing for ad-free users.
        loadInterstitialAd()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow is handled the same way as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {

        // Releases the ads tied to this activity before super.onDestroy(). The field is then
        // nulled, so any later ad request returns early.
        InterstitialAdManager.destroyFor(this)
        interstitialAdManger = null

        super.onDestroy()
    }

    /**
     * Without the alert flag, the crop starts at once. With it, the crop only starts from the
     * negative button, and the positive button just closes the dialog.
     */
    override fun onItemClick(position: Int, imageUri: Uri?) {
        if (isUserImageAlert) {
            // Skips the dialog while the activity is finishing, since its window is going away.
            if (isFinishing) {
                return
            }
            try {
                DialogHelper.create(
                    MaterialDialog.Builder(
                        this@BackgroundImageChooseActivity
                    )
                )
                    .title(StringRes.userImageAlertTitle)
                    .content(
                        StringRes.userImageAlertMessage
                    )
                    .onNegative { _, _ -> callImageCropActivity(imageUri!!) }
                    .negativeText(StringRes.dialogNegative)
                    .onPositive { _, _ -> }
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        callImageCropActivity(imageUri!!)
    }

    override fun onItemProfileClick(position: Int, profileLink: String?) {
        var profileLink = profileLink
        // The referral query is appended after a "?" before the link opens in a custom tab.
        profileLink = profileLink + "?" + "utm_source=sampleapp&utm_medium=referral"
        SupportMailUtil.openCustomTab(this, profileLink)
    }

    /**
     * A level above 0 marks premium content. A user without a purchase gets the premium dialog
     * instead of the image, and the method returns. Otherwise requestCode decides how the image is
     * handled.
     */
    override fun onItemUrlClick(
        position: Int,
        requestCode: Int,
        imageUrl: String?,
        requestDownloadUrl: String?,
        level: Int
    ) {

        if (level > 0
        ) {

            if (!MemoWidgetPrefs.PrefsHelper.hasPurchase(this@BackgroundImageChooseActivity)) {
                val eventBundle = Bundle()
                eventBundle.putString("from", "background")
                trackingAction("premiumAlert:show", eventBundle)
                val dialog = RatingDialogs.getInstance()
                dialog?.showDialogWithCallback(
                    this@BackgroundImageChooseActivity,
                    StringRes.premiumAlertMessage
                ) {
                    // Opens the subscription screen with request code 30312 and the same tracking
                    // bundle sent with the "premiumAlert:show" event.
                    ActivityNavigator.openActivity(
                        this@BackgroundImageChooseActivity,
                        SubscriptionFragment::class.java,
                        30312,
                        eventBundle
                    )
                }
                return
            }
        }

        when (requestCode) {
            // This Unsplash path starts the crop from imageUrl and sets the Unsplash flag. At the
            // same time it requests requestDownloadUrl on the IO dispatcher, and any error there
            // is swallowed without delaying the crop.
            10001 -> {
                try {
                    callImageCropActivity(imageUrl!!, requestCode)
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            // Request the download URL in the background
                            ImageDownloader.downloadImage(
                                this@BackgroundImageChooseActivity,
                                requestDownloadUrl!!
                            )
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A storage image skips the crop. The file is downloaded and returned with type
            // "storage". Unlike onActivityResult, the ad request here runs after finish().
            10002 -> {
                AppLogger.log("::::storage$imageUrl")
                val storageReference: StorageReference =
                    StorageManager.getInstance().getStorage().getReferenceFromUrl(imageUrl!!)

                StorageManager.getInstance().downloadFile(
                    this@BackgroundImageChooseActivity, storageReference,
                    OnSuccessListener { task ->
                        if (task?.getError() == null) {
                            // The file is expected in fileDir under the storage reference's name.
                            // That name and its absolute path are returned.
                            val downloadImageFile = File(
                                fileDir,
                                task?.storage?.name
                            )
                            saveAndFinishWithOkResult(
                                "storage",
                                downloadImageFile.name,
                                downloadImageFile.absolutePath
                            )
                            requestShowInterstitialAd(BackgroundImageChooseActivity.InterstitialType.TYPE_BACKGROUND)
                        }
                    }, OnFailureListener {
                    }
                )
            }
            else -> {
                // Search results (10000) and any other code go to the crop screen. Code 10000 also
                // sets the search flag.
                callImageCropActivity(imageUrl!!, requestCode)
            }
        }
    }


    /**
     * Intent keys and content types shared with the callers that launch this activity and read its
     * result.
     */
    companion object {
        const val ACTION_KEY_CALL_SEARCH = "ACTION_KEY_CALL_SEARCH"
        const val PARAM_SHOW_CONTENT_TYPE = "show_content_type"
        const val PARAM_IS_NOT_USE_DEFAULT = "is_not_use_default"
        const val PARAM_IS_BACKGROUND_IMAGE_AVAILABLE = "is_background_image_available"
        const val PARAM_BACKGROUND_RESOURCE = "background_resource"
        const val PARAM_BACKGROUND_TYPE = "background_type"
        const val PARAM_STICKER_TYPE = "sticker_type"
        const val PARAM_STICKER_RESOURCE = "sticker_resource"
        const val PARAM_TAB_INDEX = "tab_index"
        const val PARAM_SHOW_ADS = "show_ads"
        const val CONTENT_BACKGROUND = "background"
        const val CONTENT_URL_PATTERN = "patterns"
        const val CONTENT_STICKER = "sticker"
        const val CONTENT_FIRSTSCREEN = "first"
        const val PARAM_IS_USER_IMAGE_ALERT_SHOW =
            "is_user_image_alert_show"

        /**
         * Logs a debug line, then starts the intent. A null intent does nothing.
         */
        fun startActivityFromContext(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }

        /**
         * Same pattern with a request code. The result arrives in onActivityResult.
         */
        fun startActivityForResultSafely(
            activity: ComponentActivity,
            intent: Intent?,
            requestCode: Int
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
            if (intent == null) {
                return;
            }
            activity.startActivityForResult(intent, requestCode);
        }

    }


    /**
     * callImageChooser runs whether or not the permissions are already held. Dexter then reports
     * the current state, and the picker opens only when all are granted. Exceptions are swallowed.
     */
    override fun onPickerCall() {
        try {
            val permissionHelper = PermissionHelper.instance
            if (!permissionHelper.hasPermissions(this)) {
                callImageChooser()
                return
            }

            callImageChooser()
        } catch (e: Exception) {
        }
    }

    /**
     * Set from the "from" extra in onBindLayout, and null when there are no extras.
     */
    private var mFrom: String? = null


}
