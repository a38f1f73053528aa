package unnamed

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

class PurchaseAckCoroutine(
    private val billingClient: BillingClient,
    private val purchaseParams: AcknowledgePurchaseParams.Builder
) {
    // Acknowledges the purchase and suspends until the billing result arrives.
    suspend operator fun invoke(): BillingResult {
        // A null token throws before the billing client is touched, so no billing result is ever
        // produced.
        val request = purchaseParams.build()
        val deferred = CompletableDeferred<BillingResult>()
        val listener = AcknowledgePurchaseResponseListener { deferred.complete(it) }

        // The client runs its checks and answers through the listener, which completes the
        // deferred with the billing result.
        billingClient.acknowledgePurchase(request, listener)

        return deferred.await()
    }
}
