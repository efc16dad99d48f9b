/*
 * Holds a list of banners and the one banner currently picked for display, and decides whether the
 * user counts as ad-free. refreshBanners picks a random banner from the cached list, or asks
 * loadBanners to fetch one when there is nothing cached. loadBanners and loadWelcome run their use
 * cases in viewModelScope and send failures to handleFailure.
 */
package com.alvefen.memowidget

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvefen.memowidget.data.MoreBannerItem
import base.BaseViewModel
import usecase.BannerUseCase
import usecase.InAppMessageAppOpenUseCase
import usecase.InAppMessageUseCase
import me.thedaybefore.clean.data.model.AdminInAppWelcomeMessageInfo
import util.PurchaseUtil

class MemoMainViewModel(
    private val context: Context,
    private val inAppMessageUseCase: InAppMessageUseCase,
    private val inAppMessageAppOpenUseCase: InAppMessageAppOpenUseCase,
    private val bannerUseCase: BannerUseCase
) : BaseViewModel(context) {

    val bannerItemLiveData = MutableLiveData<MoreBannerItem>()
    private val bannerListLiveData = MutableLiveData<List<MoreBannerItem>>()

    /**
     * The user is ad-free if either the stored preference flag is set or the stored purchase has a
     * non-empty orderId. Null purchase data counts as not purchased.
     */
    fun isAdFree(context: Context): Boolean {
        val currentIsAdFreeUser = context.getSharedPreferences("com.alvefen.memowidget", Context.MODE_PRIVATE).getBoolean("pref_remove_ads", false)
        val userPurchaseData = PurchaseUtil.getPurchaseData(context)
        val currentIsAdFreeUserByPaidSkuDetails = TextUtils.isEmpty(userPurchaseData?.orderId).not()
        return currentIsAdFreeUser || currentIsAdFreeUserByPaidSkuDetails
    }

    fun refreshBanners() {
        // A null or empty cache causes a new fetch, so an empty result triggers another fetch on
        // every refresh.
        if (bannerListLiveData.value?.isNotEmpty() == true) {
            bannerItemLiveData.value = bannerListLiveData.value?.random()
        } else {
            val isAdFree = isAdFree(context)
            val bannerParams = BannerUseCase.BannerParams(
                isFreeUserStr = if (isAdFree) "0" else "1"
            )
            loadBanners(bannerParams) { result ->
                bannerListLiveData.value = result
                // An empty result is still cached, but the displayed banner keeps its previous
                // value.
                if (result.isNotEmpty()) {
                    bannerItemLiveData.value = result.random()
                }
            }
        }
    }

    fun loadBanners(
        bannerParams: BannerUseCase.BannerParams,
        onCallBack: (List<MoreBannerItem>) -> Unit
    ) {
        bannerUseCase.execute(bannerParams, viewModelScope) {
            // On failure, handleFailure runs and onCallBack is never called. On success, each
            // item's title, description, image and link are copied into a MoreBannerItem, keeping
            // their order.
            it.fold(::handleFailure) { list ->
                val resultList = arrayListOf<MoreBannerItem>()
                list.forEach { data ->
                    resultList.add(MoreBannerItem(data.title, data.description, data.imageUrl, data.linkUrl))
                }
                onCallBack(resultList)
            }
        }
    }

    fun loadWelcome(
        welcomeParams: InAppMessageAppOpenUseCase.WelcomeParams,
        onCallBack: (List<AdminInAppWelcomeMessageInfo>) -> Unit
    ) {
        inAppMessageAppOpenUseCase.execute(welcomeParams, viewModelScope) {
            // The welcome list is passed through unchanged, and on failure the callback is
            // skipped.
            it.fold(::handleFailure) { list ->
                onCallBack(list)
            }
        }
    }
}
