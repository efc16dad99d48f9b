package me.thedaybefore.memowidget.core.background

import android.net.Uri
import loader.LocalImageLoadTask
import util.AppLog

class ImageSelectionCallback(private val fragment: BackgroundImageFragment) : LocalImageLoadTask.Callback {
    
    override fun onImagesSelected(imageFiles: ArrayList<Uri>) {
        // Results that arrive after the fragment is detached are dropped.
        if (!fragment.isAdded) {
            return
        }
        
        // Log selected images for debugging
        imageFiles.forEach { uri ->
            AppLog.log("TAG", ":::ExternalImage$uri")
        }
        
        // Update the image URIs collection
        fragment.imageUris.clear()
        // The list is replaced in place because the adapter holds this same list.
        fragment.imageUris.addAll(imageFiles)
        
        // Update adapter with new data
        fragment.imageAdapter!!.apply {
            setHasImages(true)
            notifyDataSetChanged()
        }
    }
    
    override fun onSelectionCleared() {
        // Clear the image URIs collection
        fragment.imageUris.clear()
        
        // Update adapter
        fragment.imageAdapter!!.apply {
            setHasImages(false)
            notifyDataSetChanged()
        }
    }
}
