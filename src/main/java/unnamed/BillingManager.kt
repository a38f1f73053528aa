package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import com.google.common.collect.ImmutableList
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingManager(val context: Context) : ak2 {
    val premiumLiveData: ym1<Boolean> = ym1()
    var retryCount = 0

    var billingClient: zh? = null
    var premium = false
    var setupPending = true
    val subscriptionProducts = ArrayList<ug2>()
    var purchaseCallback: ((Boolean) -> Unit)? = null

    override fun onPurchasesUpdated(billingResult: ei, purchases: List<Purchase>?) {
        val bundle = Bundle().apply {
            putString("result", billingResult.a.toString())
        }
        AnalyticsLogger.logEvent("subscription_status_update", bundle)
        GlobalScope.launch {
            handlePurchases(billingResult, purchases)
        }
    }

    suspend fun handlePurchase(purchase: Purchase): Boolean {
        Log.e("InAppBillingManager", "handlePurchase ")
        val billingClient = billingClient ?: return false
        return if (purchase.isPurchased()) {
            if (!purchase.c.optBoolean("acknowledged", true)) {
                val acknowledgePurchaseParams = p2.a()
                acknowledgePurchaseParams.a =
                    purchase.c.optString("token", purchase.c.optString("purchaseToken"))
                val result = withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                }.isBillingResultOk()
                return result
            }
            true
        } else {
            false
        }
    }

    suspend fun handlePurchases(billingResult: ei, purchases: List<Purchase>?) {
        Log.e("InAppBillingManager", "handlePurchases ${billingResult.isBillingResultOk()} $purchases")
        if (!billingResult.isBillingResultOk() || purchases == null) {
            if (billingResult.a == 1) {
                setPremium(false)
            } else {
                setPremium(false)
            }
        } else {
            var ackFlag = false
            purchases.forEach { purchase ->
                Log.e(
                    "InAppBillingManager",
                    "purchase: ${purchase.c.optString("orderId")} isPurchased ${purchase.isPurchased()} isAcknowledged ${purchase.c.optBoolean("acknowledged", true)} isAutoRenewing ${purchase.c.optBoolean("autoRenewing")}"
                )
                val ackPurchaseResult = withContext(Dispatchers.IO) { handlePurchase(purchase) }

                Log.e("InAppBillingManager", "ackPurchaseResult: $ackPurchaseResult")

                if (ackPurchaseResult) {
                    ackFlag = true
                }
            }
            setPremium(ackFlag)
        }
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
            val client = billingClient as ai
            if (!client.a()) {
                listener.onQueryPurchasesResponse(mb4.j, zzu.zzl())
            } else if (TextUtils.isEmpty("subs")) {
                zzb.zzo("BillingClient", "Please provide a valid product type.")
                listener.onQueryPurchasesResponse(mb4.e, zzu.zzl())
            } else if (client.f(z94(client, "subs", listener), 30000L, ca4(listener), client.b()) == null) {
                listener.onQueryPurchasesResponse(client.d(), zzu.zzl())
            }
        }
    }

    fun setPremium(value: Boolean) {
        if (premium == value) return
        premium = value
        CoroutineScope(Dispatchers.Main).launch {
            premiumLiveData.j(value)
        }
    }

    fun findProduct(productID: String?): ug2? {
        val selectedPlanID = productID ?: ip0.c().e("subscription_product_id")
        //query selected sub from offers
        subscriptionProducts.forEach { product ->
            if (selectedPlanID == product.c) {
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
            val listener = object : ci {
                override fun onBillingSetupFinished(billingResult: ei) {
                    Log.e("InAppBillingManager", "onBillingSetupFinished ${billingResult.isBillingResultOk()}")
                    if (billingResult.isBillingResultOk()) {
                        // The BillingClient is ready. You can query purchases here.
                        setupPending = false
                        queryPurchasesAsync()
                        Log.e("InAppBillingManager", "queryProductDetails ")
                        queryProductDetails()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e("InAppBillingManager", "onBillingServiceDisconnected ")
                    if (retryCount <= 16) {
                        startConnection()
                    }
                }
            }
            val client = billingClient as ai
            if (client.a()) {
                zzb.zzn("BillingClient", "Service connection is valid. No need to re-initialize.")
                listener.onBillingSetupFinished(mb4.i)
            } else if (client.a == 1) {
                zzb.zzo("BillingClient", "Client is already in the process of connecting to billing service.")
                listener.onBillingSetupFinished(mb4.d)
            } else if (client.a == 3) {
                zzb.zzo(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                listener.onBillingSetupFinished(mb4.j)
            } else {
                client.a = 1
                val holder = client.d
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                val receiver = holder.m as tf4
                val receiverContext = holder.l as Context
                if (!receiver.c) {
                    receiverContext.registerReceiver(receiver.d.m as tf4, filter)
                    receiver.c = true
                }
                zzb.zzn("BillingClient", "Starting in-app billing setup.")
                client.g = ua4(client, listener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val resolveInfos: List<ResolveInfo>? = client.e.packageManager.queryIntentServices(intent, 0)
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    val serviceInfo: ServiceInfo? = resolveInfos[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val componentName = ComponentName(packageName, name)
                            val serviceIntent = Intent(intent)
                            serviceIntent.component = componentName
                            serviceIntent.putExtra("playBillingLibraryVersion", client.b)
                            if (client.e.bindService(serviceIntent, client.g, 1)) {
                                zzb.zzn("BillingClient", "Service was bonded successfully.")
                                return
                            }
                            zzb.zzo("BillingClient", "Connection to Billing service is blocked.")
                        } else {
                            zzb.zzo("BillingClient", "The device doesn't have valid Play Store.")
                        }
                    }
                }
                client.a = 0
                zzb.zzn("BillingClient", "Billing service unavailable on device.")
                listener.onBillingSetupFinished(mb4.c)
            }
        }
    }

    private fun queryProductDetails() {
        if (setupPending) {
            return
        }
        val productID = ip0.c().e("subscription_product_id")
        if (productID.isBlank()) {
            return
        }
        Log.e("InAppBillingManager", "productID: $productID")
        val queryProductDetailsParams = mk2.a()
        val productBuilder = mk2.b.a()
        productBuilder.a = productID
        productBuilder.b = "subs"
        val productList = ImmutableList.of(mk2.b(productBuilder))
        if (productList == null || productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        var hasInApp = false
        var hasSubs = false
        for (product in productList) {
            hasInApp = hasInApp or product.b.equals("inapp")
            hasSubs = hasSubs or product.b.equals("subs")
        }
        if (hasInApp && hasSubs) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        queryProductDetailsParams.a = zzu.zzk(productList)
        val params = mk2(queryProductDetailsParams)

        val billingClient = billingClient
        if (billingClient != null) {
            val listener = ProductDetailsResponseListener { billingResult, result ->
                // check billingResult
                if (billingResult.isBillingResultOk()) {
                    subscriptionProducts.clear()
                    subscriptionProducts.addAll(result)
                }
            }
            val client = billingClient as ai
            if (!client.a()) {
                listener.onProductDetailsResponse(mb4.j, ArrayList())
            } else if (!client.o) {
                zzb.zzo("BillingClient", "Querying product details is not supported.")
                listener.onProductDetailsResponse(mb4.o, ArrayList())
            } else if (client.f(z94(client, params, listener), 30000L, ca4(listener, null), client.b()) == null) {
                listener.onProductDetailsResponse(client.d(), ArrayList())
            }
        }
    }

    fun ei.isBillingResultOk() = a == 0
    fun Purchase.isPurchased() = (if (c.optInt("purchaseState", 1) != 4) 1 else 2) == 1
}
