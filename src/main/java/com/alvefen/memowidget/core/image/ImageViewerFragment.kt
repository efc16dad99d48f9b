/*
 * Shows one image in a zoomable PhotoView, loaded with Glide either from Firebase Storage or from
 * a local file path. newInstance stores the local path, storage path and signature in the
 * arguments, and onBindData reads them back and picks a loader. It prefers the storage path and
 * derives a local path from it when none was given. The remote loaders show the local file as a
 * Glide thumbnail when one is known, and on failure hand the storage path to
 * MissingImageUploadQueue. Every listener hides the progress view, whether the load succeeds or
 * fails.
 */
package com.alvefen.memowidget.core.image

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.BaseFragment
import com.alvefen.memowidget.core.firestore.SyncFileItem
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.GlideException
import com.github.chrisbanes.photoview.PhotoView
import com.google.firebase.storage.StorageReference
import java.util.Objects
import com.bumptech.glide.Glide as ImageLoader
import unnamed.MissingImageUploadQueue
import unnamed.StorageManager
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.Target

class ImageViewerFragment : BaseFragment() {
    /**
     * Local file path. When it is empty but storagePath is set, onBindData fills it in from the
     * storage path. It then serves as the thumbnail source and as the condition for enqueueing
     * after a failed remote load.
     */
    private var imagePath: String? = null
    private var storagePath: String? = null
    /**
     * Optional cache signature string, used only by loadFromReferenceWithSignature as a Glide
     * ObjectKey.
     */
    private var imageSignature: String? = null
    private var photoView: PhotoView? = null
    private var progressView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_image_viewer
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onBindData() {
        // Bundle 데이터 받기
        arguments?.let { args ->
            imagePath = args.getString(ARG_IMAGE_PATH)
            storagePath = args.getString(ARG_STORAGE_PATH)
            imageSignature = args.getString(ARG_IMAGE_SIGNATURE)
        }

        // 1. storagePath가 있으면 원격 로딩 (imagePath가 없으면 로컬 파일 경로 계산)
        if (!TextUtils.isEmpty(storagePath)) {
            // The path is derived before either remote loader runs because applyCommonOptions and
            // both failure listeners read imagePath.
            if (TextUtils.isEmpty(imagePath)) {
                imagePath = SyncFileItem.getLocalFilePathFromStoragePath(
                    requireContext(),
                    storagePath
                )
            }
            if (storagePath?.startsWith("gs://") == true) {
                loadFromReference(
                    StorageManager.getInstance().getRefFromUrl(
                        storagePath!!
                    )
                )
                // Returning here stops the local-only branch below from starting a second load
                // into the same PhotoView.
                return
            }
            loadFromReferenceWithSignature(
                StorageManager.getInstance()
                    .getRefFromUrl(storagePath!!), imageSignature
            )
            return
        }
        // 2. storagePath가 없으면 imagePath(로컬) 로딩
        if (!TextUtils.isEmpty(imagePath)) {
            // Reached only when storagePath is null or empty. With both paths empty nothing is
            // loaded and the progress view stays visible.
            loadLocalImage(imagePath)
        }
    }

    /**
     * Both views must be bound before any load call, because the loaders dereference photoView
     * with !!. hideProgressLoading does tolerate a missing progressView.
     */
    override fun onBindLayout(view: View) {
        photoView = view.findViewById(R.id.photoView)
        progressView = view.findViewById(R.id.progressView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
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

    fun getPhotoView(): PhotoView? {
        return photoView
    }

    /**
     * Loads a file path straight into the PhotoView, showing the placeholder meanwhile. An empty
     * or null path does nothing.
     */
    fun loadLocalImage(localPath: String?) {
        if (!TextUtils.isEmpty(localPath)) {
            Glide.with(this)
                .load(localPath)
                .placeholder(R.drawable.placeholder_image)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideProgressLoading()
                        // Only a GifDrawable result is drawn here, as a bitmap set straight on the
                        // PhotoView, and true is returned. Every other drawable returns false and
                        // is left to the into() target.
                        if (resource is GifDrawable) {
                            getPhotoView()!!.setImageBitmap(resource.firstFrame)
                            return true
                        }
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideProgressLoading()
                        // Returning false lets Glide still report the failure to the PhotoView
                        // target.
                        return false
                    }
                })
                .into(photoView!!)
        }
    }

    /**
     * Loads a StorageReference without a signature, so Glide caches it under the reference alone.
     * If the local file is known, it shows first as a thumbnail.
     */
    fun loadFromReference(imageRef: StorageReference) {
        val b = ImageLoader.with(this).load(imageRef)
        // This must run before into(), because the thumbnail or placeholder has to be part of the
        // request when it starts.
        applyCommonOptions(b)
        b.listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                hideProgressLoading()
                if (resource is GifDrawable) {
                    // As in loadLocalImage, a GIF ends up as a still first frame rather than an
                    // animation.
                    getPhotoView()!!.setImageBitmap(resource.firstFrame)
                    return true
                }
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // imagePath가 있으면 storagePath를 업로드 큐에 등록
                if (!TextUtils.isEmpty(imagePath)) {
                    // The enqueue happens only when a local copy path is known. The context check
                    // skips it if the fragment is no longer attached when the callback fires.
                    val ctx = context
                    if (ctx != null) {
                        MissingImageUploadQueue.enqueue(
                            ctx,
                            storagePath
                        )
                    }
                }
                hideProgressLoading()
                return false
            }
        }).into(photoView!!)
    }

    /**
     * Works like loadFromReference but adds an optional cache signature. The ObjectKey makes the
     * signature part of Glide's cache key, so a new signature string fetches the image again
     * instead of reusing the cached copy. Nothing happens when the storagePath field, not
     * imageRef, is empty.
     */
    fun loadFromReferenceWithSignature(imageRef: StorageReference, signature: String?) {
        if (!TextUtils.isEmpty(storagePath)) {
            val b = ImageLoader.with(this).load(imageRef)
            if (signature != null) {
                b.signature(ObjectKey(signature))
            }
            applyCommonOptions(b)
            b.listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    hideProgressLoading()
                    if (resource is GifDrawable) {
                        getPhotoView()!!.setImageBitmap(resource.firstFrame)
                        return true
                    }
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    if (!TextUtils.isEmpty(imagePath)) {
                        val ctx = context
                        if (ctx != null) {
                            MissingImageUploadQueue.enqueue(
                                ctx,
                                storagePath
                            )
                        }
                    }
                    hideProgressLoading()
                    return false
                }
            }).into(photoView!!)
        }
    }

    /**
     * Adds a thumbnail request for the local path, which shows while the remote image loads and
     * carries its own placeholder. With no local path, only the placeholder is set on the main
     * request.
     */
    private fun applyCommonOptions(b: RequestBuilder<Drawable>) {
        if (!TextUtils.isEmpty(imagePath)) {
            b.thumbnail(Glide.with(this).load(imagePath).placeholder(R.drawable.placeholder_image))
        } else {
            b.placeholder(R.drawable.placeholder_image)
        }
    }

    private fun hideProgressLoading() {
        // progressView가 존재하면 숨김 처리
        if (progressView != null) {
            progressView!!.visibility = View.GONE
        }
    }

    companion object {
        // Bundle 키
        private const val ARG_IMAGE_PATH = "imagePath"
        private const val ARG_STORAGE_PATH = "storagePath"
        private const val ARG_IMAGE_SIGNATURE = "imageSignature"

        // Bundle 기반 생성 메서드
        fun newInstance(
            imagePath: String?,
            storagePath: String?,
            imageSignature: String?
        ): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            val args = Bundle()
            // Null values are stored as null and come back as null in onBindData, where
            // TextUtils.isEmpty treats them like empty strings.
            args.putString(ARG_IMAGE_PATH, imagePath)
            args.putString(ARG_STORAGE_PATH, storagePath)
            args.putString(ARG_IMAGE_SIGNATURE, imageSignature)
            fragment.arguments = args
            return fragment
        }
    }
}
