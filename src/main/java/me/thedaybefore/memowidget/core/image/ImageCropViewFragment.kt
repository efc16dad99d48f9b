package me.thedaybefore.memowidget.core.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.isseiaoki.simplecropview.CropImageView
import files.PathUtil
import i0.c
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import logging.LogUtil
import me.thedaybefore.memowidget.core.BaseFragment
import me.thedaybefore.memowidget.core.R
import n0.e_2
import n0.f_2
import q0.d
import util.ActivityTransitions
import util.AppLog
import V3.b_2

/**
 * Fragment for cropping images using SimpleCropView library
 *
 * Features:
 * - Rotate image by 90 degrees
 * - Crop image with callback
 * - Enable/disable cropping mode
 * - Save cropped image to file
 *
 * Uses Glide for image loading.
 *
 * @see BaseFragment
 * @see CropImageView
 */
class ImageCropViewFragment : BaseFragment() {
    /**
     * Callback interface for crop operations
     */
    interface CropListener {
        /**
         * Called when cropping succeeds
         * @param file The cropped image file
         */
        fun onSuccess(file: File)
        
        /**
         * Called when cropping fails
         * @param error The exception that occurred
         */
        fun onFailure(error: Throwable)
    }
    
    /**
     * Companion object with factory methods
     */
    companion object {
        /**
         * Creates a new instance of ImageCropViewFragment with the specified arguments
         * @param imagePath Local file path to the source image
         * @param storageFileName Target filename for the cropped image
         * @param cropMode Crop mode id (from CropImageView.CropMode enum)
         * @param customX Custom crop width (if cropMode is CUSTOM)
         * @param customY Custom crop height (if cropMode is CUSTOM)
         * @param singleCropMode If true, cropping is enabled and the saved result is shown in the crop view
         * @return A new instance of ImageCropViewFragment
         */
        fun newInstance(
            imagePath: String?,
            storageFileName: String?,
            cropMode: Int,
            customX: Int,
            customY: Int,
            singleCropMode: Boolean
        ): ImageCropViewFragment {
            val fragment = ImageCropViewFragment()
            val args = Bundle()
            args.putString("imagePath", imagePath)
            // The target name is stored under the key "storeFileName", the same key onBindData
            // reads. Renaming either side leaves the field null.
            args.putString("storeFileName", storageFileName)
            args.putInt("cropMode", cropMode)
            args.putInt("cropCustomX", customX)
            args.putInt("cropCustomY", customY)
            args.putBoolean("singleCropMode", singleCropMode)
            fragment.arguments = args
            return fragment
        }
    }
    
    // SimpleCropView instance
    private var cropView: CropImageView? = null
    
    // Crop configuration
    private var cropMode = CropImageView.CropMode.FIT_IMAGE.id
    private var customX = 0
    private var customY = 0
    
    // File paths and metadata
    private var imagePath: String? = null
    private var storeFileName: String? = null
    /**
     * Filled from the chosen source file's EXIF date tag. It stays null when the tag is absent or
     * reading fails.
     */
    private var exifDateTime: String? = null
    
    // Mode flags
    private var singleCropMode = false
    /**
     * Set after a successful save in single crop mode. From then on loadSourceImage returns early,
     * so the saved crop shown in the view is not replaced by the source.
     */
    private var cropped = false
    
    // UI elements
    private var progressView: View? = null
    private var captionView: TextView? = null
    
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun getLayoutResId() = R.layout.v2_fragment_image_crop_view

    override fun onBindLayout(rootView: View) {
        cropView = rootView.findViewById(R.id.mainCropView)
        progressView = rootView.findViewById(R.id.loading)
        captionView = rootView.findViewById(R.id.captionView)
    }

    /**
     * Without arguments the fields keep their defaults (FIT_IMAGE, 0 by 0, cropping off) and no
     * image loads, but the view is still configured.
     */
    override fun onBindData() {
        // Parse arguments
        val arguments = arguments
        if (arguments != null) {
            imagePath = arguments.getString("imagePath")
            storeFileName = arguments.getString("storeFileName")
            cropMode = arguments.getInt("cropMode")
            customX = arguments.getInt("cropCustomX")
            customY = arguments.getInt("cropCustomY")
            singleCropMode = arguments.getBoolean("singleCropMode")

            // Load the source image
            loadSourceImage()
        }

        // Configure crop view
        cropView!!.setCropMode(cropModeFromInt(cropMode))
        // Limits the cropped bitmap to 1920 px in each dimension, so large sources give bounded
        // output.
        cropView!!.setOutputMaxSize(1920, 1920)
        cropView!!.setInitialFrameScale(1.0f)

        // Set custom ratio if needed
        if (cropMode == CropImageView.CropMode.CUSTOM.id) {
            // CUSTOM has no case in cropModeFromInt and maps to FIT_IMAGE above. The ratio is
            // applied here instead, e.g. customX 3 and customY 2 for a 3:2 frame.
            cropView!!.setCustomRatio(customX, customY)
        }

        // Configure crop frame
        cropView!!.setMinFrameSizeInDp(30)

        // Enable or disable crop editing based on mode
        setCroppingEnabled(singleCropMode)
    }

    override fun onStart() = super.onStart()

    override fun onDestroyView() = super.onDestroyView()

    override fun onResume() = super.onResume()

        override fun onPause() = super.onPause()

    override fun onStop() = super.onStop()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    
    /**
     * Converts integer crop mode to CropImageView.CropMode enum
     * @param cropMode The crop mode as an integer
     * @return The corresponding crop mode enum value
     */
    private fun cropModeFromInt(cropMode: Int): CropImageView.CropMode {
        // Unknown ids, including CUSTOM, fall back to FIT_IMAGE.
        return when (cropMode) {
            CropImageView.CropMode.CIRCLE.id -> CropImageView.CropMode.CIRCLE
            CropImageView.CropMode.SQUARE.id -> CropImageView.CropMode.SQUARE
            CropImageView.CropMode.RATIO_3_4.id -> CropImageView.CropMode.RATIO_3_4
            CropImageView.CropMode.RATIO_4_3.id -> CropImageView.CropMode.RATIO_4_3
            CropImageView.CropMode.RATIO_9_16.id -> CropImageView.CropMode.RATIO_9_16
            CropImageView.CropMode.RATIO_16_9.id -> CropImageView.CropMode.RATIO_16_9
            CropImageView.CropMode.FREE.id -> CropImageView.CropMode.FREE
            CropImageView.CropMode.CIRCLE_SQUARE.id -> CropImageView.CropMode.CIRCLE_SQUARE
            CropImageView.CropMode.FIT_IMAGE.id -> CropImageView.CropMode.FIT_IMAGE
            else -> CropImageView.CropMode.FIT_IMAGE
        }
    }
    
    /**
     * Loads the source image from the local path
     * Updates the crop view with the loaded bitmap
     */
    fun loadSourceImage() {
        if (cropped) return
        
        // Source order is imagePath, then a copy in the image dir, then one in the image cache
        // dir. Each later existing file overrides the earlier one, so the cache copy wins when
        // both exist. When storeFileName is null, no stored copy is looked up.
        var imagePathTmp = imagePath

        // Prefer an already stored copy of the file when it exists
        var filePath = File(
            ActivityTransitions.getImageDir(activity!!),
            storeFileName ?: ""
        ).absolutePath
        
        if (storeFileName != null && File(filePath).exists()) {
            imagePathTmp = filePath
        }

        // Then check the second image directory
        filePath = File(
            ActivityTransitions.getImageCacheDir(activity!!),
            storeFileName ?: ""
        ).absolutePath
        
        if (storeFileName != null && File(filePath).exists()) {
            imagePathTmp = filePath
        }

        // Read EXIF data for the image
        try {
            // The EXIF date comes from whichever file was chosen above, so it reflects a stored
            // copy when one exists.
            val exif = ExifInterface(imagePathTmp!!)
            exifDateTime = exif.getAttribute(ExifInterface.TAG_DATETIME)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Load the image into the crop view
        if (!TextUtils.isEmpty(imagePathTmp)) {
            Glide.with(this)
                .load(imagePathTmp!!)
                .a(f_2().e0(d(File(imagePathTmp!!).lastModified()))) // Invalidate cache when the file changes
                .B0(object : e_2<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: o0.j_2<Drawable>,
                        dataSource: V.a_2,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The spinner is hidden on both success and failure, so it never stays
                        // visible after the load ends.
                        hideProgressLoading()
                        
                        // Only this drawable type is set as a bitmap on the crop view here; any
                        // other result returns false.
                        if (resource is c) {
                            val bitmapDrawable = resource
                            getCropView()!!.setImageBitmap(bitmapDrawable.e())
                            return true
                        }
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: o0.j_2<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideProgressLoading()
                        return false
                    }
                })
                .into(cropView!!)
        }
    }
    
    /**
     * Rotates the image by 90 degrees
     */
    fun rotateImage90() {
        try {
            // Rotation errors are swallowed, so a call with no image or no bound view leaves the
            // image unchanged.
            cropView!!.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
        } catch (e: Exception) {
            // Safe fallback to do nothing
        }
    }
    
    /**
     * Crops the image and saves it to a file
     *
     * @param targetFileName Target file for the cropped image
     * @param listener Callback for crop operation result
     */
    fun cropAndSave(targetFileName: String?, listener: CropListener?) {
        // Exceptions thrown while starting the crop are passed to the listener, as are errors
        // delivered to onError.
        try {
            // With no bound crop view, the call returns without notifying the listener.
            val cropViewLocal = cropView ?: return
            
            // Get the crop rectangle
            val cropRect = cropViewLocal.actualCropRect
            // Logs the bounds as left_top_right_bottom, e.g. ":::cropRect10_20_110_220".
            LogUtil.log(
                ":::cropRect" +
                    cropRect.left + "_" + cropRect.top + "_" + cropRect.right + "_" + cropRect.bottom
            )

            // Perform the crop operation
            cropViewLocal.z(object : b_2 {
                override fun a(cropped: Bitmap) {
                    // The result can arrive after the fragment is detached. getFilesDirectory and
                    // context need an attached activity, so the result is dropped and the listener
                    // is not called.
                    if (!isAdded) return
                    
                    // Determine the output file
                    val outputFile = getOutputFile(targetFileName)
                    val pathUtil = PathUtil(context)
                    
                    if (!TextUtils.isEmpty(targetFileName)) {
                        pathUtil.setPath(targetFileName)
                    }
                    
                    // Save the cropped image to a file
                    try {
                        // Save errors are reported to the listener; otherwise success is decided
                        // by whether the output file exists afterwards.
                        ActivityTransitions.saveBitmap(cropped, outputFile.absolutePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener?.onFailure(e)
                        return
                    }
                    
                    // Verify the file was created successfully
                    if (outputFile.exists()) {
                        AppLog.log("TAG", ":::::file!!!!" + outputFile.absolutePath)
                        
                        // If in single crop mode, update UI and reload the cropped image
                        if (singleCropMode) {
                            // Blocks later loadSourceImage calls from drawing the source over this
                            // result.
                            this@ImageCropViewFragment.cropped = true
                            
                            // Reload the cropped image in the view
                            Glide.with(cropView!!)
                                .load(outputFile.absolutePath)
                                .a(f_2().e0(d(outputFile.lastModified())))
                                .into(cropView!!)
                        }
                        
                        listener?.onSuccess(outputFile)
                    } else {
                        // A missing output file is reported as a FileNotFoundException with no
                        // message.
                        listener?.onFailure(FileNotFoundException())
                    }
                }
                
                override fun onError(e: Throwable) {
                    listener?.onFailure(e)
                }
            })
        } catch (e: Exception) {
            // Report the error to the caller
            listener?.onFailure(e)
        }
    }
    
    /**
     * Enables or disables cropping mode
     *
     * @param enabled true to enable cropping, false to disable
     */
    fun setCroppingEnabled(enabled: Boolean) {
        // CUSTOM only needs its ratio. Any other id sets its mode, with unknown ids shown as
        // FIT_IMAGE.
        if (enabled) {
            // Set crop mode
            if (cropMode == CropImageView.CropMode.CUSTOM.id) {
                cropView!!.setCustomRatio(customX, customY)
            } else {
                cropView!!.setCropMode(cropModeFromInt(cropMode))
            }
            
            // Enable cropping (posted to the view's message queue)
            cropView!!.post {
                // Runs on a later pass of the UI thread, after work already queued on the view. If
                // the reference is null by then, nothing happens.
                cropView?.setCropEnabled(true)
            }
        } else {
            // Disable cropping (posted to the view's message queue)
            cropView!!.post {
                cropView?.setCropEnabled(false)
            }
        }
    }
    
    // Getters for internal state
    fun getFilesDirectory(): File = activity!!.filesDir
    
    fun getCropView(): CropImageView? = cropView
    
    /**
     * Resolves the output file for cropped images
     *
     * @param storeFileName Optional directory path to use
     * @return The output file
     */
    private fun getOutputFile(storeFileName: String?): File {
        // The parameter is used as the output directory, while the field storeFileName supplies
        // the file name. The parameter shadows the field, so the field is read through this.
        val store = getFilesDirectory()
        var output = if (!TextUtils.isEmpty(storeFileName)) File(storeFileName) else store
        
        // Make sure the output directory exists
        if (!output.exists()) {
            // mkdir creates only the last path level and its result is not checked. A failure
            // surfaces later as a missing output file and onFailure.
            output.mkdir()
            AppLog.log("TAG", ":::::mkdir" + output.absolutePath)
        }
        
        // Example: directory "/data/crops" with no stored name gives "/data/crops/<current
        // millis>.jpg". With stored name "a.jpg" it gives "/data/crops/a.jpg", the same path on
        // every save.
        output = if (TextUtils.isEmpty(this.storeFileName)) {
            File(
                output,
                System.currentTimeMillis().toString() + ".jpg"
            )
        } else {
            // Use the file name passed in the arguments
            File(output, this.storeFileName)
        }
        
        return output
    }

    /**
     * Hides the loading indicator
     */
    private fun hideProgressLoading() {
        progressView?.visibility = View.GONE
    }
}
