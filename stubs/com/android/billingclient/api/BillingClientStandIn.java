// Stand-in for Google Play Billing (not served here): the state behind the stand-in BillingClient. Nothing is bought
// unless a test calls grantPurchaseForTest; app code never calls it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClientStandIn {
    /** The formatted price of every subscription offer the stand-in reports. */
    public static final String STAND_IN_PRICE = "$1.99";

    private static final String TOKEN_PREFIX = "stand-in-token.";
    /** Subscription product id to whether its purchase was acknowledged. */
    private static final Map<String, Boolean> subscriptions = new LinkedHashMap<>();

    private BillingClientStandIn() {
    }

    /** Test hook: from now on the user owns a (not yet acknowledged) subscription to productId. */
    public static synchronized void grantPurchaseForTest(String productId) {
        subscriptions.put(productId, false);
    }

    /** Test hook: forgets every purchase granted by grantPurchaseForTest. */
    public static synchronized void clearPurchasesForTest() {
        subscriptions.clear();
    }

    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        if ("subs".equals(productType)) {
            for (String productId : subscriptions.keySet()) {
                purchases.add(purchase(productId));
            }
        }
        return purchases;
    }

    /** The purchase of productId, or null when the user does not own it. */
    static synchronized Purchase purchase(String productId) {
        Boolean acknowledged = subscriptions.get(productId);
        if (acknowledged == null) {
            return null;
        }
        return new Purchase(productId, "stand-in-order." + productId, TOKEN_PREFIX + productId, acknowledged, true);
    }

    /** Marks the purchase with this token acknowledged; false when no owned purchase has it. */
    static synchronized boolean acknowledge(String purchaseToken) {
        if (!purchaseToken.startsWith(TOKEN_PREFIX)) {
            return false;
        }
        String productId = purchaseToken.substring(TOKEN_PREFIX.length());
        if (!subscriptions.containsKey(productId)) {
            return false;
        }
        subscriptions.put(productId, true);
        return true;
    }
}
