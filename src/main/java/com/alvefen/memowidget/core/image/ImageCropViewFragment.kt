/*
 * Shows one image in a crop view, lets the user rotate and crop it, and saves the cropped bitmap
 * as a file. newInstance packs the arguments, and onBindData reads them back, starts the Glide
 * load and sets up the crop frame. It dereferences cropImageView with !!, so onBindLayout must
 * have run before it. cropAndSave starts an asynchronous crop; CropListener writes the bitmap to
 * the file chosen by createOutputFile and reports through CropCallback. In single-crop mode the
 * saved file replaces the displayed image, and suppressLoad then keeps loadImage from bringing the
 * original back.
 */
package com.alvefen.memowidget.core.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alvefen.memowidget.core.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.isseiaoki.simplecropview.CropImageView
import java.io.File
import java.io.FileNotFoundException
import unnamed.AppLogger
import unnamed.AppUtils
import android.graphics.drawable.BitmapDrawable
import unnamed.DebugLog
import unnamed.ExifWriter
import unnamed.LayoutRes
import com.bumptech.glide.signature.ObjectKey
import unnamed.ViewIds
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.isseiaoki.simplecropview.callback.CropCallback as CropViewCallback

class ImageCropViewFragment : BaseFragment() {
    private var imagePath: String? = null
    private var storeFileName: String? = null
    /**
     * Any id that toCropMode does not recognise ends up as FIT_IMAGE; CUSTOM is handled separately
     * through the custom ratio fields.
     */
    private var cropMode: Int = CropImageView.CropMode.FIT_IMAGE.id
    /**
     * customCropX and customCropY are the ratio terms passed to setCustomRatio, and they are read
     * only when cropMode equals the CUSTOM id.
     */
    private var customCropX = 0
    private var customCropY = 0
    private var cropImageView: CropImageView? = null
    /**
     * Receives the TAG_DATETIME attribute of the resolved image in loadImage and keeps its
     * previous value if reading the EXIF fails.
     */
    private var exifDateTime: String? = null

    private fun hideProgressLoading() {
        progressView?.visibility = View.GONE
    }

    /**
     * The target directory is path when it is non-empty, otherwise the activity's files dir. The
     * file name is storeFileName, or "<current millis>.jpg" when that is empty. With a fixed
     * storeFileName, every crop overwrites the same file.
     */
    private fun createOutputFile(path: String?): File {
        var directory = filesDirectory
        if (!TextUtils.isEmpty(path)) {
            directory = File(path!!)
        }
        // mkdir creates only the last directory level, so the parent of path must already exist.
        if (!directory.exists()) {
            directory.mkdir()
            DebugLog.debug("TAG", ":::::mkdir" + directory.absolutePath)
        }
        return if (TextUtils.isEmpty(storeFileName)) {
            File(directory, System.currentTimeMillis().toString() + ".jpg")
        } else File(directory, storeFileName)
    }

    private var progressView: View? = null
    private var infoTextView: TextView? = null
    override fun getLayoutId() = LayoutRes.fragmentImageCropLayoutId
    override fun onBindLayout(view: View) {
        cropImageView = view.findViewById<CropImageView>(ViewIds.viewCropView)
        progressView = view.findViewById<View>(ViewIds.viewCropProgress)
        infoTextView = view.findViewById<TextView>(ViewIds.viewCropInfo)
    }

    /**
     * A missing bundle key reads as 0 or false. loadImage runs before the crop mode is configured,
     * and the custom ratio is applied after setCropMode so that it is not replaced by the mode.
     */
    override fun onBindData() {
        if (arguments != null) {
            val bundle = arguments
            imagePath = bundle!!.getString("imagePath")
            storeFileName = bundle.getString("storeFileName")
            cropMode = bundle.getInt("cropMode")
            customCropX = bundle.getInt("cropCustomX")
            customCropY = bundle.getInt("cropCustomY")
            singleCropMode = bundle.getBoolean("singleCropMode")
            loadImage()
        }
        cropImageView!!.let { imageView ->
            imageView.setCropMode(toCropMode(cropMode))
            // Caps the cropped bitmap at 1920 by 1920 pixels.
            imageView.setOutputMaxSize(1920, 1920)
            imageView.setInitialFrameScale(1.0f)
            if (cropMode == CropImageView.CropMode.CUSTOM.id) {
                imageView.setCustomRatio(customCropX, customCropY)
            }
            imageView.setMinFrameSizeInDp(30)
        }
        // Applies the mode again and posts the enabled state; see dispatchCropState.
        dispatchCropState(singleCropMode)
    }

    /**
     * When true, the crop frame is enabled, and a successful crop is shown in place of the source
     * image.
     */
    private var singleCropMode = false

    fun getCropImageView(): CropImageView? {
        return cropImageView
    }

    /**
     * Throws through activity!! if the fragment is not attached to an activity.
     */
    val filesDirectory: File
        get() = activity!!.filesDir

    /**
     * Decides which file to show: imagePath first, replaced by a stored copy named storeFileName
     * in the image cache dir, which is in turn replaced by one in the files dir. If both copies
     * exist, the files-dir copy wins because it is checked last.
     */
    fun loadImage() {
        // Set by CropListener after a single-mode crop, so that a later call does not overwrite
        // the displayed result.
        if (suppressLoad) {
            return
        }
        var resolvedPath = imagePath
        // a previously stored copy of the image takes precedence over the original path
        val imageCacheFile = File(AppUtils.getImageCacheDir(activity!!), storeFileName.orEmpty())
        if (!TextUtils.isEmpty(storeFileName) && imageCacheFile.exists()) {
            resolvedPath = imageCacheFile.absolutePath
        }
        val filesDirectoryFile = File(AppUtils.getFilesDirectory(activity!!), storeFileName.orEmpty())
        if (!TextUtils.isEmpty(storeFileName) && filesDirectoryFile.exists()) {
            resolvedPath = filesDirectoryFile.absolutePath
        }
        // Any exception from reading EXIF, a null path too, is only logged; the image still loads.
        try {
            val exifInterface = ExifInterface(resolvedPath!!)
            exifDateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)
            if (!TextUtils.isEmpty(exifDateTime)) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!TextUtils.isEmpty(resolvedPath)) {
            // The signature is the file's lastModified time, so a file rewritten at the same path
            // gets a new cache key and Glide does not serve the old bitmap.
            val glideRequestBuilder =
                Glide.with(this).load(resolvedPath).apply(
                    RequestOptions().signature(
                        ObjectKey(
                            (File(
                                resolvedPath
                            )
                                .lastModified())
                        )
                    )
                ).listener(object : RequestListener<Drawable> {
                    // A BitmapDrawable is handed straight to the crop view, and returning true
                    // stops Glide from also setting it into the target. Any other drawable returns
                    // false, so Glide sets it on the view itself.
                    override fun onResourceReady(
                        drawable: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        this@ImageCropViewFragment.hideProgressLoading()
                        if (drawable is BitmapDrawable) {
                            getCropImageView()!!.setImageBitmap(drawable.bitmap)
                            return true
                        }
                        return false
                    }

                    // Returning false leaves the failure to Glide's normal handling; the only
                    // change here is hiding the progress view.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        this@ImageCropViewFragment.hideProgressLoading()
                        return false
                    }
                })
            glideRequestBuilder.into(cropImageView!!)
        }
    }

    /**
     * Each call turns the image a further 90 degrees; exceptions from the view are dropped.
     */
    fun rotateImage() {
        try {
            cropImageView!!.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
        } catch (e: Exception) {
        }
    }

    /**
     * onCropped receives the saved file; onCropFailed receives the error from the crop or a
     * FileNotFoundException when no file was written.
     */
    interface CropCallback {
        fun onCropped(file: File?)
        fun onCropFailed(e: Throwable?)
    }

    // set once the cropped result has been shown, so the original image is not loaded again
    private var suppressLoad = false
    /**
     * The result arrives later through CropListener. If the view throws before the crop starts,
     * the callback receives the failure.
     */
    fun cropAndSave(path: String?, callback: CropCallback?) {
        try {
            // Reading the crop rectangle happens before cropAsync, so a failure here also goes to
            // onCropFailed.
            val cropRect = cropImageView!!.actualCropRect
            AppLogger.log(
                ":::cropRect" + cropRect.left + "_" + cropRect.top + "_" + cropRect.right + "_" + cropRect.bottom
            )
            cropImageView!!.cropAsync(CropListener(callback, this, path))
        } catch (e: Exception) {
            callback?.onCropFailed(e)
        }
    }

    /**
     * Matches the stored id against each mode's id. CUSTOM has no branch and maps to FIT_IMAGE,
     * which is why the callers apply the custom ratio with setCustomRatio instead.
     */
    private fun toCropMode(mode: Int): CropImageView.CropMode {
        if (mode == CropImageView.CropMode.CIRCLE.id) {
            return CropImageView.CropMode.CIRCLE
        }
        if (mode == CropImageView.CropMode.SQUARE.id) {
            return CropImageView.CropMode.SQUARE
        }
        if (mode == CropImageView.CropMode.RATIO_3_4.id) {
            return CropImageView.CropMode.RATIO_3_4
        }
        if (mode == CropImageView.CropMode.RATIO_4_3.id) {
            return CropImageView.CropMode.RATIO_4_3
        }
        if (mode == CropImageView.CropMode.RATIO_9_16.id) {
            return CropImageView.CropMode.RATIO_9_16
        }
        if (mode == CropImageView.CropMode.RATIO_16_9.id) {
            return CropImageView.CropMode.RATIO_16_9
        }
        if (mode == CropImageView.CropMode.FREE.id) {
            return CropImageView.CropMode.FREE
        }
        if (mode == CropImageView.CropMode.CIRCLE_SQUARE.id) {
            return CropImageView.CropMode.CIRCLE_SQUARE
        }
        return CropImageView.CropMode.FIT_IMAGE
    }

    /**
     * The enable or disable call is posted to the view's queue, so it runs on a later pass of the
     * main thread. The lambda re-reads the cropImageView field with a null-safe call.
     */
    fun dispatchCropState(enabled: Boolean) {
        val imageView = cropImageView!!
        if (enabled) {
            if (cropMode == CropImageView.CropMode.CUSTOM.id) {
                imageView.setCustomRatio(customCropX, customCropY)
            } else {
                imageView.setCropMode(toCropMode(cropMode))
            }
            imageView.post { cropImageView?.setCropEnabled(true) }
        } else {
            imageView.post { cropImageView?.setCropEnabled(false) }
        }
    }

    /**
     * Holds a reference to the fragment until the asynchronous crop calls back.
     */
    private class CropListener(
        private val callback: CropCallback?,
        private val fragment: ImageCropViewFragment,
        private val path: String?,
    ) : CropViewCallback {
        override fun onSuccess(bitmap: Bitmap) {
            // If the fragment has been detached, the result is dropped and the callback is never
            // called.
            if (!this.fragment.isAdded) {
                return
            }
            val file = fragment.createOutputFile(this.path)
            try {
                // A save exception is only printed; success is decided afterwards by whether the
                // file exists.
                AppUtils.saveBitmap(bitmap, file.absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val exifWriter = ExifWriter(this.fragment.requireContext())
            // EXIF is written only when the caller passed an explicit directory.
            if (!TextUtils.isEmpty(this.path) && file.exists()) {
                exifWriter.write(file.absolutePath)
            }
            if (file.exists()) {
                DebugLog.debug("TAG", ":::::file!!!!" + file.absolutePath)
                if (fragment.singleCropMode) {
                    // suppressLoad is set before the reload so that any later loadImage call
                    // leaves the cropped result on screen.
                    fragment.suppressLoad = true
                    val requestBuilder =
                        Glide.with(
                            fragment.getCropImageView()!!
                        ).load(
                            file.absolutePath
                        ).apply(
                            RequestOptions().signature(
                                ObjectKey(
                                    file.lastModified()
                                )
                            )
                        )
                    requestBuilder.into(fragment.getCropImageView()!!)
                }
                if (this.callback != null) {
                    callback.onCropped(file)
                }
            } else {
                if (this.callback != null) {
                    // Reached when no file exists after saving; the exception carries no message.
                    callback.onCropFailed(FileNotFoundException())
                }
            }
        }

        override fun onError(e: Throwable) {
            if (this.callback != null) {
                callback.onCropFailed(e)
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The bundle keys here must match those read in onBindData.
     */
    companion object ArgsFactory {
        fun newInstance(
            imagePath: String?,
            storeFileName: String?,
            cropMode: Int,
            cropCustomX: Int,
            cropCustomY: Int,
            singleCropMode: Boolean,
        ): ImageCropViewFragment {
            val fragment = ImageCropViewFragment()
            val bundle = Bundle()
            bundle.putString("imagePath", imagePath)
            bundle.putString("storeFileName", storeFileName)
            bundle.putInt("cropMode", cropMode)
            bundle.putInt("cropCustomX", cropCustomX)
            bundle.putInt("cropCustomY", cropCustomY)
            bundle.putBoolean("singleCropMode", singleCropMode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
