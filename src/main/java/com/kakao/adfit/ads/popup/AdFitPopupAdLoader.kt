/*
 * Abstract base for popup ad loaders: create checks the calling thread, the context and the ad
 * unit id, initializes the SDK and returns the concrete loader. Subclasses supply loading, loading
 * state and request-policy checks, while destroy only flips a shared flag.
 */
package com.kakao.adfit.ads.popup

import android.content.Context
import android.os.Looper
import com.kakao.adfit.common.SdkInitializer
import unnamed.coroutineErrorOf
import unnamed.errorLogOf
import unnamed.mainThreadErrorOf

/**
 * AdFitPopupAdLoader는 팝업 타입의 광고를 불러오는 역할을 합니다.
 */
abstract class AdFitPopupAdLoader {

    companion object {

        @JvmStatic
        fun create(context: Context, adUnitId: String): AdFitPopupAdLoader? {
            // The checks run in order, and the first failure passes its message to an error helper
            // and returns null, so callers must handle a null loader.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainThreadErrorOf("Must be called from the main thread.")
                return null
            }
            val appContext = context.applicationContext ?: run {
                coroutineErrorOf("Can't create AdFitPopupAdLoader before onCreate call.")
                return null
            }
            if (adUnitId.isBlank()) {
                errorLogOf("Can't create AdFitPopupAdLoader with blank adUnitId.")
                return null
            }
            // The SDK is initialized with the application context only after every check passes.
            SdkInitializer.initialize(appContext)
            return AdFitPopupAdLoaderImpl(appContext, adUnitId)
        }
    }

    /**
     * The field is private, so only destroy sets it, and nothing here resets it.
     */
    private var destroyed: Boolean = false

    abstract fun loadAd(adRequest: AdFitPopupAdRequest, listener: OnAdLoadListener): Boolean

    abstract fun isLoading(): Boolean

    abstract fun isBlockedByRequestPolicy(): Boolean

    abstract fun clearRequestPoliciesForTest()

    fun destroy() {
        destroyed = true
    }

    fun isDestroyed(): Boolean {
        return destroyed
    }

    interface OnAdLoadListener {

        fun onAdLoaded(ad: AdFitPopupAd)

        fun onAdLoadError(code: Int)
    }
}
