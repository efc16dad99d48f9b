package me.thedaybefore.memowidget.core.image

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.github.chrisbanes.photoview.PhotoView
import com.google.firebase.storage.StorageReference
import glide.GlideApp
import i0.c
import me.thedaybefore.memowidget.core.BaseFragment
import me.thedaybefore.memowidget.core.R
import n0.e_2
import q0.d
import storage.FirebaseStorageHelper

/**
 * Fragment for viewing and zooming images using PhotoView library.
 *
 * Features:
 * - Image loading with Glide
 * - Pinch-to-zoom and pan gestures
 * - Support for local files and Firebase Storage images
 * - Loading indicator during image fetch
 *
 * Use [newInstance] to create with proper arguments.
 */
class ImageViewerFragment : BaseFragment() {
    
    /**
     * Companion object
     */
    companion object {
        /**
         * Creates a new instance of ImageViewerFragment with the specified arguments
         * @param imagePath Local file path to the image
         * @param storagePath Firebase Storage path to the image
         * @param imageSignature Signature for image caching
         * @return A new instance of ImageViewerFragment
         */
        fun newInstance(
            imagePath: String?,
            storagePath: String?,
            imageSignature: String?
        ): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            val args = Bundle()
            args.putString("imagePath", imagePath)
            args.putString("storagePath", storagePath)
            // These keys must match the ones read in onBindData.
            args.putString("imageSignature", imageSignature)
            fragment.arguments = args
            return fragment
        }
    }
    
    // View components
    private var photoView: PhotoView? = null
    private var progressView: View? = null
    
    // Arguments
    private var imagePath: String? = null
    private var storagePath: String? = null
    private var imageSignature: String? = null
    
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun getLayoutResId() = R.layout.v2_fragment_image_viewer

    override fun onBindLayout(rootView: View) {
        photoView = rootView.findViewById(R.id.photoView)
        progressView = rootView.findViewById(R.id.loading)
    }

    /**
     * Both sources may be given. The storage request starts second on the same view, so Glide
     * replaces the local load with it.
     */
    override fun onBindData() {
        // Parse arguments
        val arguments = arguments
        if (arguments != null) {
            imagePath = arguments.getString("imagePath")
            storagePath = arguments.getString("storagePath")
            imageSignature = arguments.getString("imageSignature")
        }
        
        // Load image from local path if provided
        if (!TextUtils.isEmpty(imagePath)) {
            loadLocalImage(imagePath)
        }
        
        // Load image from Firebase Storage if provided
        if (!TextUtils.isEmpty(storagePath)) {
            if (storagePath?.startsWith("gs://") == true) {
                // Direct Cloud Storage reference
                loadFromStorageRef(FirebaseStorageHelper.getInstance().getReferenceFromUrl(storagePath!!))
            } else {
                // Regular file path in Firebase Storage
                loadFromStorageRefWithSignature(
                    FirebaseStorageHelper.getInstance().getReference(storagePath!!),
                    imageSignature
                )
            }
        }
    }

    override fun onStart() = super.onStart()

    override fun onDestroyView() = super.onDestroyView()

    override fun onResume() = super.onResume()

    override fun onPause() = super.onPause()

    override fun onStop() = super.onStop()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    
    // Getters
    fun getPhotoView(): PhotoView? = photoView
    
    /**
     * Loads an image from a local file path using Glide
     *
     * @param imagePath Path to the local image file
     */
    fun loadLocalImage(imagePath: String?) {
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(this)
                .load(imagePath!!)
                .l(R.drawable.default_image)
                .B0(object : e_2<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: o0.j_2<Drawable>,
                        dataSource: V.a_2,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The spinner is hidden on both outcomes so it does not outlive the
                        // request.
                        hideProgressLoading()

                        // Only this drawable type is set as a bitmap on the photo view here; any
                        // other result returns false.
                        if (resource is c) {
                            val bitmapDrawable = resource
                            getPhotoView()!!.setImageBitmap(bitmapDrawable.e())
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
                .into(photoView!!)
        }
    }

    /**
     * Loads an image from a Firebase Storage reference using Glide
     *
     * @param storageRef Firebase Storage reference
     */
    fun loadFromStorageRef(storageRef: StorageReference?) {
        GlideApp.with(this)
            .load(storageRef)
            .l(R.drawable.default_image)
            .B0(object : e_2<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: o0.j_2<Drawable>,
                    dataSource: V.a_2,
                    isFirstResource: Boolean
                ): Boolean {
                    hideProgressLoading()
                    
                    if (resource is c) {
                        val bitmapDrawable = resource
                        getPhotoView()!!.setImageBitmap(bitmapDrawable.e())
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
            .into(photoView!!)
    }
    
    /**
     * Loads an image from a Firebase Storage reference with a signature for cache invalidation
     *
     * @param storageRef Firebase Storage reference
     * @param imageTimeSignature Signature for image caching
     */
    fun loadFromStorageRefWithSignature(storageRef: StorageReference?, imageTimeSignature: String?) {
        // This checks the field storagePath, not the given reference, so a call made before
        // onBindData or with an empty stored path does nothing. A null imageTimeSignature
        // falls back to an empty signature.
        if (!TextUtils.isEmpty(storagePath)) {
            val requestBuilder = GlideApp.with(this)
                .load(storageRef)
            val request = requestBuilder
                .e0(d(imageTimeSignature ?: ""))
                .l(R.drawable.default_image)
                .B0(object : e_2<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: o0.j_2<Drawable>,
                        dataSource: V.a_2,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The spinner is hidden whether the load succeeds or fails.
                        hideProgressLoading()
                        
                        if (resource is c) {
                            val bitmapDrawable = resource
                            getPhotoView()!!.setImageBitmap(bitmapDrawable.e())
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
            request.into(photoView!!)
        }
    }

    /**
     * Hides the progress indicator
     */
    private fun hideProgressLoading() {
        progressView?.visibility = View.GONE
    }

}
