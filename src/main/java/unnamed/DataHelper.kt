/*
 * Collects purchase requests and answers them in batches. enqueue adds a callback and either
 * queries at once or starts a single connection. loadPurchases queries subscriptions, then
 * one-time products, and deliver passes the combined list to every queued callback and empties the
 * queue. The pending list and the connecting flag are guarded by the instance lock.
 */
package unnamed

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Hands the user's Play purchases (subscriptions and one-time products) to the requests queued with
 * enqueue. Requests wait while the billing connection is being made; each gets null when the
 * connection or a query fails.
 */
class DataHelper(context: Context) {
    private val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .setListener { _, _ -> }
        .build()
    /**
     * These callbacks wait for the next deliver; each one is called once, by the deliver that
     * removes it.
     */
    private val pending = ArrayList<(List<Purchase>?) -> Unit>()
    /**
     * Stops a second enqueue during setup from starting another connection; that request simply
     * waits in pending.
     */
    private var connecting = false

    @Synchronized
    fun enqueue(request: (List<Purchase>?) -> Unit) {
        pending.add(request)
        // When already connected, each enqueue starts its own query. The first query to finish
        // answers every request queued so far, so a later query may deliver to an empty list.
        if (billingClient.isReady) {
            loadPurchases()
        } else if (!connecting) {
            connecting = true
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    synchronized(this@DataHelper) { connecting = false }
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) loadPurchases() else deliver(null)
                }

                override fun onBillingServiceDisconnected() {
                    synchronized(this@DataHelper) { connecting = false }
                    deliver(null)
                }
            })
        }
    }

    private fun loadPurchases() {
        query(BillingClient.ProductType.SUBS) { subs ->
            if (subs == null) {
                deliver(null)
            } else {
                // Example: 1 subscription and 2 in-app purchases give a list of 3, with
                // subscriptions first. If the in-app query fails, the whole result is null, not
                // just the subscriptions.
                query(BillingClient.ProductType.INAPP) { inApp -> deliver(inApp?.let { subs + it }) }
            }
        }
    }

    private fun query(productType: String, onResult: (List<Purchase>?) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            onResult(if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else null)
        }
    }

    private fun deliver(purchases: List<Purchase>?) {
        // The queue is copied and cleared under the lock, and the callbacks run outside it, so a
        // callback may call enqueue again.
        val requests = synchronized(this) { ArrayList(pending).also { pending.clear() } }
        requests.forEach { it(purchases) }
    }
}
