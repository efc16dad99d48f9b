// Stand-in for RevenueCat's com.revenuecat.purchases.PurchasesError, PurchasesErrorCode and
// PurchasesException (see Purchases.kt: the RevenueCat version the app uses is not served by any registry).
package com.revenuecat.purchases

class PurchasesError(
    val code: PurchasesErrorCode,
    val underlyingErrorMessage: String? = null,
) {
    val message: String
        get() = code.description

    override fun toString(): String = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

enum class PurchasesErrorCode(val description: String) {
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    ProductNotAvailableForPurchaseError("The product is not available for purchase."),
    LogOutWithAnonymousUserError("Called logOut but the current user is anonymous."),
}

class PurchasesException(val error: PurchasesError) : Exception(error.message)
