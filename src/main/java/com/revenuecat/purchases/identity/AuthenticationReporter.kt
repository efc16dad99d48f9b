package com.revenuecat.purchases.identity

import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.common.networking.TokenManager
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

/**
 * Publishes access token updates and errors to the weakly held delegate on the main dispatcher.
 */
internal class AuthenticationReporter(
    private val mainDispatch: (() -> Unit) -> Unit,
    private val currentAppUserID: () -> String,
    private val currentAccessToken: (String) -> String,
) {

    // Held weakly so the SDK does not keep the delegate alive.
    @Volatile
    private var _delegate: WeakReference<AuthenticationDelegate>? = null
    var delegate: AuthenticationDelegate?
        get() = _delegate?.get()
        set(value) {
            _delegate = value?.let { WeakReference(it) }
            // Reset so a newly set delegate receives the current token even if it equals the one
            // sent to the previous delegate.
            lastPublished = LastPublished.None
        }

    // Counts user-initiated requests in flight; errors are not reported to the delegate while any are running.
    private val userInitiatedInFlight = AtomicInteger(0)

    // Whether the given app user ID is the current one.
    private fun isCurrent(appUserID: String?): Boolean = appUserID == currentAppUserID()

    // Last token handed to the delegate, so the same token is not published twice in a row.
    @Volatile
    private var lastPublished: LastPublished = LastPublished.None

    /**
     * Called only inside main-dispatched blocks. Publishes the token read for the current user
     * now, not the one carried by an update, and skips it if unchanged.
     */
    private fun publishCurrentToken() {
        val delegate = delegate ?: return
        val token = currentAccessToken(currentAppUserID())
        val last = lastPublished
        if (last is LastPublished.Token && last.accessToken == token) return
        lastPublished = LastPublished.Token(token)
        delegate.authenticatorDidUpdateAccessToken(token)
    }

    fun currentUserChanged() {
        mainDispatch {
            publishCurrentToken()
        }
    }

    /**
     * Handles an update from [TokenManager]: access token updates for the current user are published
     * to the delegate, refresh failures are reported as errors.
     */
    fun report(update: TokenManager.TokenUpdate) {
        when (update) {
            is TokenManager.TokenUpdate.AccessToken -> {
                mainDispatch {
                    // If the updated token does not belong to the current user, then we ignore it.
                    if (isCurrent(update.appUserID)) {
                        publishCurrentToken()
                    }
                }
            }

            is TokenManager.TokenUpdate.RefreshFailed -> reportError(update.error, update.appUserID)
        }
    }

    /**
     * Suppressed while a user-initiated request is in flight: the caller receives the error in
     * its callback instead.
     *
     * When an app user ID is given, the error is dropped if that user is no longer the current one.
     */
    fun reportError(
        error: PurchasesError,
        appUserID: String? = null,
    ) {
        // The count and delegate are read on the calling thread. An error raised while a request
        // is in flight is dropped, not deferred.
        if (userInitiatedInFlight.get() > 0) return
        val delegate = delegate ?: return
        mainDispatch mainDispatch@{
            // A null app user ID means the error is delivered whichever user is current.
            if (appUserID != null && !isCurrent(appUserID)) return@mainDispatch
            delegate.authenticatorDidEncounterError(error)
        }
    }

    fun userInitiatedStarted() {
        userInitiatedInFlight.incrementAndGet()
    }

    fun userInitiatedFinished() {
        userInitiatedInFlight.decrementAndGet()
    }

    private sealed interface LastPublished {
        data object None : LastPublished

        /**
         * Not a data class, so the duplicate check compares accessToken directly.
         */
        class Token(val accessToken: String) : LastPublished
    }
}
