/*
 * Tracks whether the user holds a valid subscription through Play Billing and publishes changes
 * through premiumLiveData. startConnection connects the client, and on a successful setup it
 * clears setupPending, then asks for existing "subs" purchases and for the product details of the
 * Remote Config id. Results from queryPurchasesAsync and from onPurchasesUpdated both go to
 * handlePurchases. That method acknowledges purchases where needed, sets the premium flag and
 * fires the one-shot purchaseCallback. findProduct reads the details cached by
 * queryProductDetails.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.common.collect.ImmutableList
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingManager(val context: Context) : PurchasesUpdatedListener {
    var premiumLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Goes up by one on each startConnection call and is never reset here; reconnect attempts stop
     * once it passes 16.
     */
    var retryCount = 0

    var billingClient: BillingClient? = null
    var isPremium = false
        private set
    /**
     * Stays true until setup succeeds; queryPurchasesAsync and queryProductDetails return at once
     * while it is true.
     */
    var setupPending = true
    val subscriptionProducts = ArrayList<ProductDetails>()
    /**
     * One-shot: handlePurchases invokes it with true whatever the outcome, then clears it.
     */
    var purchaseCallback: ((Boolean) -> Unit)? = null

    /**
     * The response code is logged as a string before the purchases are handled in a background
     * coroutine.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val bundle = Bundle().apply {
            putString("result", billingResult.responseCode.toString())
        }
        AnalyticsLogger.logEvent("subscription_status_update", bundle)
        GlobalScope.launch {
            handlePurchases(billingResult, purchases)
        }
    }

    /**
     * Returns false without a client or when the state is not PURCHASED, and true when it is
     * already acknowledged. Otherwise the result is whether the acknowledge call, run on IO,
     * returns an OK BillingResult.
     */
    suspend fun handlePurchase(purchase: Purchase): Boolean {
        Log.e("InAppBillingManager", "handlePurchase ")
        val billingClient = billingClient ?: return false
        return if (purchase.isPurchased()) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                acknowledgePurchaseParams.setPurchaseToken(purchase.purchaseToken)
                val result = withContext(Dispatchers.IO) {
                    PurchaseAckCoroutine(billingClient, acknowledgePurchaseParams)()
                }.isBillingResultOk()
                return result
            }
            true
        } else {
            false
        }
    }

    /**
     * Any non-OK response, including a user cancel, or a null list sets premium to false.
     * Otherwise premium becomes true if at least one purchase is handled successfully. For
     * example, one pending and one acknowledged purchase give true, and an empty list gives false.
     */
    suspend fun handlePurchases(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("InAppBillingManager", "handlePurchases ${billingResult.isBillingResultOk()} $purchases")
        if (!billingResult.isBillingResultOk() || purchases == null) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                setPremium(false)
            } else {
                setPremium(false)
            }
        } else {
            var ackFlag = false
            purchases.forEach { purchase ->
                Log.e(
                    "InAppBillingManager",
                    "purchase: ${purchase.orderId} isPurchased ${purchase.isPurchased()} isAcknowledged ${purchase.isAcknowledged} isAutoRenewing ${purchase.isAutoRenewing}"
                )
                // Purchases are handled one after another, each waiting for its own acknowledge
                // call.
                val ackPurchaseResult = withContext(Dispatchers.IO) { handlePurchase(purchase) }

                Log.e("InAppBillingManager", "ackPurchaseResult: $ackPurchaseResult")

                if (ackPurchaseResult) {
                    ackFlag = true
                }
            }
            setPremium(ackFlag)
        }
        // Fires with true on failure as well, so the callback marks completion rather than
        // success.
        purchaseCallback?.invoke(true)
        purchaseCallback = null
    }

    fun queryPurchasesAsync() {
        Log.e("InAppBillingManager", "queryPurchasesAsync")
        if (setupPending) {
            return
        }
        val billingClient = billingClient
        if (billingClient != null) {
            val listener = PurchasesResponseListener { billingResult, purchases ->
                GlobalScope.launch {
                    handlePurchases(billingResult, purchases)
                }
            }
            // Only subscription purchases are queried.
            billingClient.queryPurchasesAsync("subs", listener)
        }
    }

    /**
     * Returns early when the value is unchanged, so observers only see transitions and no
     * duplicate posts.
     */
    fun setPremium(value: Boolean) {
        if (isPremium == value) return
        isPremium = value
        CoroutineScope(Dispatchers.Main).launch {
            premiumLiveData.postValue(value)
        }
    }

    /**
     * A null productID falls back to the Remote Config id. The first cached product with a
     * matching productId is returned, or null if none matches or no details have loaded yet.
     */
    fun findProduct(productID: String?): ProductDetails? {
        val selectedPlanID = productID ?: FirebaseRemoteConfig.getInstance().getString("subscription_product_id")
        //query selected sub from offers
        subscriptionProducts.forEach { product ->
            if (selectedPlanID == product.productId) {
                return product
            }
        }
        return null
    }

    fun startConnection() {
        Log.e("InAppBillingManager", "startConnection")
        retryCount = retryCount.inc()
        val billingClient = billingClient
        if (billingClient != null) {
            val listener = object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Log.e("InAppBillingManager", "onBillingSetupFinished ${billingResult.isBillingResultOk()}")
                    if (billingResult.isBillingResultOk()) {
                        // The BillingClient is ready. You can query purchases here.
                        setupPending = false
                        // setupPending must be cleared first, because both queries return early
                        // while it is true.
                        queryPurchasesAsync()
                        Log.e("InAppBillingManager", "queryProductDetails ")
                        queryProductDetails()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e("InAppBillingManager", "onBillingServiceDisconnected ")
                    // With retryCount starting at 0, the first call sets it to 1 and each
                    // disconnect retries while it is at most 16. That allows 17 connection
                    // attempts in total.
                    if (retryCount <= 16) {
                        startConnection()
                    }
                }
            }
            billingClient.startConnection(listener)
        }
    }

    private fun queryProductDetails() {
        if (setupPending) {
            return
        }
        val productID = FirebaseRemoteConfig.getInstance().getString("subscription_product_id")
        // A blank id skips the query and leaves subscriptionProducts as it was.
        if (productID.isBlank()) {
            return
        }
        Log.e("InAppBillingManager", "productID: $productID")
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        val productBuilder = QueryProductDetailsParams.Product.newBuilder()
        productBuilder.setProductId(productID)
        productBuilder.setProductType("subs")
        val productList = ImmutableList.of(productBuilder.build())
        queryProductDetailsParams.setProductList(productList)
        val params = queryProductDetailsParams.build()

        val billingClient = billingClient
        if (billingClient != null) {
            val listener = ProductDetailsResponseListener { billingResult, result ->
                // check billingResult
                if (billingResult.isBillingResultOk()) {
                    // The list is replaced only on an OK response; a failed response keeps the
                    // previous details.
                    subscriptionProducts.clear()
                    subscriptionProducts.addAll(result)
                }
            }
            billingClient.queryProductDetailsAsync(params, listener)
        }
    }

    fun BillingResult.isBillingResultOk() = responseCode == BillingClient.BillingResponseCode.OK
    fun Purchase.isPurchased() = purchaseState == Purchase.PurchaseState.PURCHASED
}
