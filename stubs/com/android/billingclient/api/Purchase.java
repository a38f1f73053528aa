// Stand-in for Google Play Billing (not served here): a purchase the stand-in client reports. It only exists after a
// test's own call to BillingClientStandIn.grantPurchaseForTest.
package com.android.billingclient.api;

public final class Purchase {
    private final String productId;
    private final String orderId;
    private final String purchaseToken;
    private final boolean acknowledged;
    private final boolean autoRenewing;

    Purchase(String productId, String orderId, String purchaseToken, boolean acknowledged, boolean autoRenewing) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
        this.autoRenewing = autoRenewing;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Purchases handed out by the stand-in are always completed (never pending). */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    @Override
    public String toString() {
        return "Purchase(productId=" + productId + ", orderId=" + orderId + ", acknowledged=" + acknowledged + ")";
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
