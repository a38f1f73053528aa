package unnamed

import android.text.TextUtils
import com.google.android.gms.internal.play_billing.zzb
import kotlinx.coroutines.CompletableDeferred

class PurchaseAckCoroutine(
    private val billingClient: zh,
    private val purchaseParams: p2.a
) {
    // Acknowledges the purchase and suspends until the billing result arrives.
    suspend operator fun invoke(): ei {
        // A null token throws before the billing client is touched, so no billing result is ever
        // produced.
        val token = purchaseParams.a ?: throw IllegalArgumentException("Purchase token must be set")
        val request = p2().apply { a = token }
        val deferred = CompletableDeferred<ei>()
        val listener = bi(deferred)
        val client = billingClient as ai

        // Checks run in order and the first match completes the deferred. If every check passes,
        // the deferred waits for the listener built from it.
        when {
            !client.a() -> deferred.complete(mb4.j)
            (request.a?.let { TextUtils.isEmpty(it) } ?: true) -> {
                zzb.zzo("BillingClient", "Please provide a valid purchase token.")
                deferred.complete(mb4.g)
            }

            !client.k -> deferred.complete(mb4.b)
            client.f(
                z94(client, request, listener),
                30000L,
                ca4(listener),
                client.b()
            ) == null -> deferred.complete(client.d())
        }

        return deferred.await()
    }
}
