/*
 * Adapts the callback interface to a cancellable coroutine. Received CustomerInfo resumes the
 * continuation with that value, and an error resumes it by throwing a PurchasesException that
 * wraps the PurchasesError, using the safe resume helpers.
 */
package com.revenuecat.purchases.identity

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.common.safeResume
import com.revenuecat.purchases.common.safeResumeWithException
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import kotlinx.coroutines.CancellableContinuation

internal class ResumingCustomerInfoCallback(private val continuation: CancellableContinuation<CustomerInfo>) :
    ReceiveCustomerInfoCallback {
    override fun onError(error: PurchasesError) {
        continuation.safeResumeWithException(PurchasesException(error))
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        continuation.safeResume(customerInfo)
    }
}
