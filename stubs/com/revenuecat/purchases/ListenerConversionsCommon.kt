// Stand-in for RevenueCat's lambda-style calls in com.revenuecat.purchases.ListenerConversionsCommonKt
// (see Purchases.kt: the RevenueCat version the app uses is not served by any registry). No product is
// offered, a purchase fails (not as a user cancel), and a restore finds nothing.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

fun Purchases.getProductsWith(
    productIds: List<String>,
    type: ProductType,
    onError: (error: PurchasesError) -> Unit,
    onGetStoreProducts: (storeProducts: List<StoreProduct>) -> Unit,
) {
    dispatch { onGetStoreProducts(emptyList()) }
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (purchase: StoreTransaction, customerInfo: CustomerInfo) -> Unit,
) {
    val error = PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Purchases are not available here")
    dispatch { onError(error, false) }
}

fun Purchases.restorePurchasesWith(
    onError: (error: PurchasesError) -> Unit,
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) {
    val customerInfo = customerInfo()
    dispatch { onSuccess(customerInfo) }
}
