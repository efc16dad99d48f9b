/*
 * Configures the app's Glide instance: applyOptions places the disk cache in a folder named
 * glidecaches inside the app's internal cache directory, capped at 10L * 1024 * 1024 bytes (10
 * MiB), and registerComponents adds a Firebase UI loader so a StorageReference can be handed to
 * Glide and fetched as an InputStream.
 */
package me.thedaybefore.memowidget.core.helper

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference

import java.io.InputStream

import util.AppLog

/**
* 이미지 디스크 캐시 설정을 위한 커스텀 글라이드 모듈
*/
@GlideModule
class AppGlideConfigurationModule : AppGlideModule() {
    /** 이미지 디스크캐시 설정을 위한 함수  */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(context,"glidecaches", 10L * 1024 * 1024))
        AppLog.debug(AppGlideConfigurationModule::class.java,"applyOptions")
    }

    /**
     * Firebase Storage 참조를 InputStream 으로 불러오는 로더 등록
     */
    override  fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append puts this loader after any loaders already registered for StorageReference rather
        // than replacing them.
        registry.append(StorageReference::class.java, InputStream::class.java, FirebaseImageLoader.Factory())
        super.registerComponents(context, glide, registry)
    }
}
