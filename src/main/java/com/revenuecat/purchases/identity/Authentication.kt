/*
 * Coordinates user-initiated log-in and log-out. Each call marks a request as started on the
 * reporter and hands the work to IdentityFlows. The caller's callback is wrapped so the reporter
 * learns when the request has finished, and only then is the result passed on through
 * mainDispatch. The reporter suppresses delegate error reports while any request is in flight, so
 * every start must be matched by a finish. The suspend variants bridge these callbacks to
 * coroutines.
 */
package com.revenuecat.purchases.identity

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.common.networking.TokenManager
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class Authentication(
    private val reporter: AuthenticationReporter,
    private val tokenManager: TokenManager,
    private val currentAppUserID: () -> String,
    private val flows: IdentityFlows,
    private val customEntitlementComputation: Boolean,
    private val mainDispatch: (() -> Unit) -> Unit,
) {
    // MARK: - Configuration Helpers

    private fun finishing(callback: ReceiveCustomerInfoCallback?): ReceiveCustomerInfoCallback =
        object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                // Runs before the dispatch, so error suppression ends as soon as the flow answers,
                // even when callback is null.
                reporter.userInitiatedFinished()
                mainDispatch { callback?.onReceived(customerInfo) }
            }

            override fun onError(error: PurchasesError) {
                reporter.userInitiatedFinished()
                mainDispatch { callback?.onError(error) }
            }
        }

    private fun resuming(continuation: CancellableContinuation<CustomerInfo>): ResumingCustomerInfoCallback =
        ResumingCustomerInfoCallback(continuation)

    // MARK: - Public

    suspend fun awaitLogIn(identity: Identity): CustomerInfo =
        suspendCancellableCoroutine { continuation -> logIn(identity, resuming(continuation)) }

    /**
     * In custom entitlement computation mode this throws a PurchasesException carrying
     * UnsupportedError, because logOut reports that error to the resuming callback.
     */
    suspend fun awaitLogOut(): CustomerInfo = suspendCancellableCoroutine { continuation -> logOut(resuming(continuation)) }

    /**
     * The user ID is read on every call, so the token follows log-in and log-out changes.
     */
    fun getCurrentAccessToken(): String = tokenManager.currentAccessToken(currentAppUserID())

    var delegate: AuthenticationDelegate?
        get() = reporter.delegate
        set(value) {
            reporter.delegate = value
        }

    fun logIn(
        identity: Identity,
        callback: ReceiveCustomerInfoCallback,
    ) {
        reporter.userInitiatedStarted()
        flows.logIn(identity, finishing(callback))
    }

    fun logOut(callback: ReceiveCustomerInfoCallback? = null) {
        // The flow is never started in this mode, so the in-flight count is left untouched, while
        // the error still arrives through mainDispatch like a normal result.
        if (customEntitlementComputation) {
            val error =
                PurchasesError(
                    PurchasesErrorCode.UnsupportedError,
                    "Logging out isn't available in custom entitlement computation mode.",
                )
            mainDispatch { callback?.onError(error) }
            return
        }
        reporter.userInitiatedStarted()
        flows.logOut(finishing(callback))
    }

    /**
     * Implementations must call the callback once per request; otherwise the in-flight count stays
     * raised and delegate errors stay suppressed.
     */
    internal interface IdentityFlows {
        fun logIn(
            identity: Identity,
            callback: ReceiveCustomerInfoCallback,
        )

        fun logOut(callback: ReceiveCustomerInfoCallback)
    }
}
