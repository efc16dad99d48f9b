/*
 * Connects a billing manager to a subscription screen: it starts purchase flows, saves completed
 * purchases through PremiumStore and reports premium state or SKU details to a
 * SubscriptionListener. setupBilling must run before any method that uses billingManager, since
 * that field is lateinit. setupBilling registers a PurchaseUpdateListener that splits each update
 * into a "remove_ads" purchase and all others, saves them and then calls updatePremiumState.
 * updatePremiumState either hands stored purchase data to the listener or loads SKU details. A
 * SkuDetails passed to launchPurchaseFlow is cached in skuId and skuType, and those values are
 * reused by later launches.
 */
package com.alvefen.memowidget.viewmodels

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.alvefen.memowidget.data.MemoRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import logging.Logger
import billing.BillingManager
import listener.SkuDetailsResponseListener
import purchase.PurchaseListener
import me.thedaybefore.memowidget.core.config.ImagePathItem
import me.thedaybefore.memowidget.core.config.SubscriptionConfig
import me.thedaybefore.memowidget.core.data.PurchaseData
import helper.ConfigManager
import helper.PremiumChecker
import helper.PremiumStore
import subscription.SubscriptionListener

class SubscriptionViewModel(
    private val memoRepository: MemoRepository,
    private val context: Context,
) : ViewModel() {
    private var purchaseListener: PurchaseListener? = null
    private var skuId: String? = null
    private var skuType: String? = null
    var listener: SubscriptionListener? = null
    lateinit var billingManager: BillingManager
    private var purchaseStarted: Boolean = false  // Set once a billing flow has been launched

    val topImage: ImagePathItem?
        get() {
            val config: SubscriptionConfig? = ConfigManager.getInstance(context)?.subscriptionConfig
            // Returns null when ConfigManager has no instance or no subscription config; otherwise
            // the image is chosen by the current premium check.
            return if (isPremium()) config?.paidTopImage else config?.notPaidTopImage
        }


    /**
     * A premium user with stored purchase data gets that data through listener.launchPurchaseFlow.
     * Anyone else gets the loaded SKU list, which may be null, whatever the billing result is. Any
     * exception is swallowed, including the one thrown when setupBilling has not run yet.
     */
    private fun updatePremiumState() {
        try {
            if (isPremium() && getPurchaseData() != null) {
                listener?.launchPurchaseFlow(getPurchaseData())
            } else {
                billingManager.loadSkuDetails(object : BillingManager.SkuDetailsCallback {
                    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailList: List<SkuDetails>?) {
                        listener?.onSkuDetailsLoaded(skuDetailList)
                    }
                })
            }
        } catch (ignored: Exception) {
        }
    }

    fun setPurchaseListener(purchaseListener: PurchaseListener?) {
        this.purchaseListener = purchaseListener
    }

    /**
     * Each call replaces billingManager with a new one bound to this fragment's activity.
     */
    fun setupBilling(fragment: Fragment) {
        val purchaseUpdateListener = PurchaseUpdateListener(fragment, this)
        billingManager = BillingManager(fragment.requireActivity(), purchaseUpdateListener )
    }

    fun isBillingResultOk(billingResult: BillingResult): Boolean {
        return billingManager.isBillingResultOk(billingResult)
    }

    fun reconnectBilling() {
        if (billingManager.isReady) billingManager.connect()
    }

    fun querySkuDetailsAsync(type: String?, skuList: List<String>, listener: SkuDetailsResponseListener) {
        billingManager.querySkuDetails(type, skuList, listener)
    }

    fun launchPurchaseFlow(skuDetail: SkuDetails? = null) {
        skuDetail?.let { cacheSkuDetails(skuDetail) }
        purchaseStarted = true
        // Without a cached SKU this falls back to the one-year subscription id as SUBS. Once a
        // SkuDetails has been cached, a later call with no argument launches that same SKU again.
        billingManager.launchBillingFlow(skuId ?: "memowidget_premium_1year_general", skuType ?: BillingClient.SkuType.SUBS)
    }

    fun cacheSkuDetails(skuDetail: SkuDetails) {
        skuId = skuDetail.b()
        skuType = skuDetail.d()
    }

    private fun savePurchase(purchase: Purchase) {
        PremiumStore.savePurchase(context, purchase)
    }


    /**
     * Only the three listed ids map to SUBS; any other id, and null, map to INAPP.
     */
    fun getSkuType(productId: String?): String {
        return when (productId) {
            "memowidget_premium_1month_general", "memowidget_premium_6month_general", "memowidget_premium_1year_general" -> BillingClient.SkuType.SUBS
            else -> BillingClient.SkuType.INAPP
        }
    }

    fun getPurchaseData(): PurchaseData? = PremiumStore.loadPurchaseData(context)

    fun isPurchaseStarted() = purchaseStarted

    fun hasRemoveAdsPurchase(): Boolean = PremiumStore.hasRemoveAds(context)

    fun isPremium(): Boolean = PremiumChecker.isPremiumUser(context)

    class PurchaseUpdateListener(private val fragment: Fragment, private val model: SubscriptionViewModel) : BillingManager.PurchasesUpdatedListener {
        override fun onPurchasesUpdated(purchases: List<Purchase>?) {
            // Updates that arrive after the fragment has been detached are dropped entirely, with
            // no refresh.
            if (!fragment.isAdded) return
            if (purchases != null && purchases.isNotEmpty()) {
                // 먼저 remove_ads 구매가 있는지 확인
                val removeAdsPurchase = purchases.filter { it.products.any { product -> product == "remove_ads" } }.firstOrNull()

                val otherPurchases = purchases.filter { !it.products.any { product -> product == "remove_ads" } }

                // remove_ads 구매 처리
                removeAdsPurchase?.let { purchase ->
                    Logger.v(":::Rwemove Ads purchase${purchase.b()} ${purchase.purchaseState} ${purchase.a()}  ${purchase.g()}  ${purchase.e()}")
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // 기존 구독 정보 삭제
                        try {
                            val context = fragment.requireContext()
                            // requireContext throws if the fragment is not attached; that failure
                            // is ignored and the premium flag is still set below.
                            PremiumStore.clearPurchases(context)
                        } catch (ignored: Exception) {
                        }

                        // remove_ads 상태 저장 및 UI 업데이트
                        if (!model.hasRemoveAdsPurchase()) {
                            PremiumStore.setPremium(getContext(model), true)
                            if (otherPurchases.isEmpty()) {
                                model.listener?.onPremiumGranted()
                            }
                        }
                    }
                    // When other purchases exist, the loop below does the refresh instead.
                    if (otherPurchases.isEmpty()) {
                        refreshPremiumState(model)
                    }
                }

                // purchase handling
                otherPurchases.forEach { purchase ->
                    Logger.v(":::purchase" + purchase.b())
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // Purchases are saved and reported only while the user is not yet premium.
                        // After the first one is saved, later purchases in the same update may be
                        // skipped if the premium check then passes.
                        if (!model.isPremium()) {
                            persistPurchase(model, purchase)
                            model.listener?.onPurchaseUpdated(purchase, model.isPurchaseStarted())
                        }
                    }
                    // This runs once for each purchase, in any state, so two other purchases cause
                    // two refreshes.
                    refreshPremiumState(model)
                }
            } else {
                // A null or empty update still refreshes the state, so the listener receives
                // stored data or SKU details.
                refreshPremiumState(model)
            }
        }

        override fun onPurchaseError() {
        }
    }

    companion object {
        /**
         * These helpers forward to the view model's private context, updatePremiumState and
         * savePurchase.
         */
        private fun getContext(model: SubscriptionViewModel): Context {
            return model.context
        }

        private fun refreshPremiumState(model: SubscriptionViewModel) {
            model.updatePremiumState()
        }

        private fun persistPurchase(model: SubscriptionViewModel, purchase: Purchase) {
            model.savePurchase(purchase)
        }
    }
}
