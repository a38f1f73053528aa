// Stand-in for Google Play Billing (not served here): a billing client that connects at once and answers unpaid.
// The product query reports every asked product (a subscription gets one offer priced at
// BillingClientStandIn.STAND_IN_PRICE), the purchase query reports no purchase, and a purchase flow ends as
// USER_CANCELED. Only a test's call to BillingClientStandIn.grantPurchaseForTest makes it report a purchase.
// Every listener is called on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Unlike the library, which binds to the Play service, this marks the client ready at once and
     * always reports OK; onBillingServiceDisconnected is never called here.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    /**
     * Reports only purchases granted through BillingClientStandIn, never the purchases of the
     * user's account as the library does.
     */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        final BillingResult billingResult;
        final List<Purchase> purchases;
        if (!ready) {
            billingResult = result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected.");
            purchases = new ArrayList<>();
        } else if (TextUtils.isEmpty(productType)) {
            billingResult = result(BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid product type.");
            purchases = new ArrayList<>();
        } else {
            billingResult = result(BillingResponseCode.OK, "");
            purchases = BillingClientStandIn.purchases(productType);
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(billingResult, purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        final List<ProductDetails> productDetailsList = new ArrayList<>();
        final BillingResult billingResult;
        if (!ready) {
            billingResult = result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected.");
        } else {
            billingResult = result(BillingResponseCode.OK, "");
            // Every asked product is echoed back, whether or not it exists, where the library
            // answers only for products set up for the app.
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                List<ProductDetails.SubscriptionOfferDetails> offers = null;
                if ("subs".equals(product.productType)) {
                    ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(BillingClientStandIn.STAND_IN_PRICE);
                    offers = Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(
                            "stand-in-offer." + product.productId,
                            new ProductDetails.PricingPhases(Collections.singletonList(phase))));
                }
                productDetailsList.add(new ProductDetails(product.productId, product.productType, offers));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(billingResult, productDetailsList));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        final BillingResult billingResult;
        if (!ready) {
            billingResult = result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected.");
        } else if (TextUtils.isEmpty(params.getPurchaseToken())) {
            billingResult = result(BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid purchase token.");
        } else if (BillingClientStandIn.acknowledge(params.getPurchaseToken())) {
            billingResult = result(BillingResponseCode.OK, "");
        } else {
            billingResult = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token.");
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(billingResult));
    }

    /**
     * Shows no purchase screen. The outcome is returned and also delivered to the PurchasesUpdatedListener:
     * USER_CANCELED, unless a test granted the first product, then OK with its purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult billingResult;
        final List<Purchase> purchases;
        // Only the first product's id decides the outcome; its offer token and any further
        // products are ignored.
        Purchase purchase = BillingClientStandIn.purchase(params.getProductDetailsParamsList().get(0).productDetails.getProductId());
        if (!ready) {
            billingResult = result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected.");
            purchases = null;
        } else if (purchase == null) {
            billingResult = result(BillingResponseCode.USER_CANCELED, "Nothing was bought.");
            purchases = null;
        } else {
            billingResult = result(BillingResponseCode.OK, "");
            purchases = Collections.singletonList(purchase);
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(billingResult, purchases));
        // The library returns only whether the flow could be launched, and the purchase arrives
        // later through the listener; here the final outcome is also the return value.
        return billingResult;
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases are never reported by the stand-in, so this only keeps the call valid. */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike the library, build does not require enablePendingPurchases to have been called.
         */
        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Only five of the library's response codes are defined; their values match the library's.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
