// Stand-in for RevenueCat's lambda-style calls in com.revenuecat.purchases.ListenerConversionsKt (see
// Purchases.kt: the RevenueCat version the app uses is not served by any registry). Results come on the
// main thread; customer info is always the unpaid one.
package com.revenuecat.purchases

fun Purchases.logInWith(
    appUserID: String,
    onError: (error: PurchasesError) -> Unit,
    onSuccess: (customerInfo: CustomerInfo, created: Boolean) -> Unit,
) {
    val customerInfo = logIn(appUserID)
    dispatch { onSuccess(customerInfo, false) }
}

fun Purchases.logOutWith(
    onError: (error: PurchasesError) -> Unit,
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) {
    val result = logOut()
    dispatch {
        result.fold(
            onSuccess = { onSuccess(it) },
            onFailure = { onError((it as PurchasesException).error) },
        )
    }
}

fun Purchases.getCustomerInfoWith(
    fetchPolicy: CacheFetchPolicy,
    onError: (error: PurchasesError) -> Unit,
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) {
    val customerInfo = customerInfo()
    dispatch { onSuccess(customerInfo) }
}

/** There is no store purchase to send anywhere: the unpaid customer info comes back. */
fun Purchases.syncPurchasesWith(
    onError: (error: PurchasesError) -> Unit,
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) {
    val customerInfo = customerInfo()
    dispatch { onSuccess(customerInfo) }
}
