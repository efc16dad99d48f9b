/*
 * Backs the premium membership screen with an optional billing handler and a private config
 * holder. It reads saved purchase data through PrefUtil with the context given at construction.
 */
package com.alvefen.memowidget.fragments

import android.content.Context
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import billing.BillingHandler
import me.thedaybefore.memowidget.core.config.SubscriptionConfig
import me.thedaybefore.memowidget.core.data.PurchaseData
import util.PrefUtil

/**
 * 프리미엄 멤버십 ViewModel
 */
class SubscriptionViewModel(private val context: Context) : BaseViewModel(context) {
    var billingHandler: BillingHandler? = null

    private val configLiveData = MutableLiveData<SubscriptionConfig?>()

    fun loadPurchaseData(): PurchaseData? = PrefUtil.getPurchaseData(context)
}
