/*
 * Sets up the app-wide Glide image loader: applyOptions keeps logging to errors only and gives
 * Glide a size-capped disk cache in internal storage. registerComponents lets Glide load
 * StorageReference models as input streams through FirebaseUI's loader.
 */
package com.alvefen.memowidget.core.helper

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference
import unnamed.DebugLog
import java.io.InputStream

class AppGlideConfigurationModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)
        // The disk cache lives in the app's internal cache directory under "glidecaches" and is
        // capped at 10485760 bytes (10 MiB). Past that cap, Glide evicts older entries.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "glidecaches", 10485760L))
        DebugLog.log(AppGlideConfigurationModule::class.java, "applyOptions")
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Register Firebase Storage model loader
        registry.append(StorageReference::class.java, InputStream::class.java, FirebaseImageLoader.Factory())
        super.registerComponents(context, glide, registry)
    }

    companion object
}
