/*
 * Handles clicks in the premium dialog according to the action number given at construction. The
 * purchase branch reads a product ID from remote config, looks the product up through the view
 * model's billing manager, and launches a Play Billing flow for the first subscription offer of
 * that product. Each missing piece along the way ends the click without a message, except a
 * missing offer token, which is logged as an error.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Action 2 starts the subscription purchase; action 0 and any other value dismiss the dialog.
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public final int action;
    public final PremiumDialogFragment fragment;

    public UpgradeClickListener(final PremiumDialogFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                // dismissAllowingStateLoss dismisses without throwing even after the host's state
                // has been saved, at the cost that a later state restore may not reflect the
                // dismissal.
                this.fragment.dismissAllowingStateLoss();
                return;
            }
            case 2: {
                final PremiumDialogFragment fragment = this.fragment;
                final int initialIndex = PremiumDialogFragment.INITIAL_INDEX;
                // The event is logged on every press, before any check that could end the purchase
                // early.
                AnalyticsLogger.INSTANCE.logEvent("click_upgrade_now_button", null);
                final PremiumViewModel viewModel = fragment.getViewModel();
                final Activity activity = fragment.requireActivity();
                Objects.requireNonNull(viewModel);
                // A blank ID ends the click with nothing launched.
                final String subscriptionProductId = RemoteConfig.getInstance().getString("subscription_product_id");
                if (!StringsKt.isBlank(subscriptionProductId)) {
                    final ProductDetails findProduct = viewModel.getInAppBillingManager().findProduct(subscriptionProductId);
                    // A null lookup result also ends the click silently.
                    if (findProduct != null) {
                        // The flag is set before the setup and client checks, so it stays true
                        // even when those checks stop the purchase.
                        viewModel.getAppOpenAdManager().purchaseFlowStarted = true;
                        final BillingManager inAppBillingManager = viewModel.getInAppBillingManager();
                        Objects.requireNonNull(inAppBillingManager);
                        // While setup is pending, or when the client is null, nothing is launched.
                        if (!inAppBillingManager.getSetupPending()) {
                            final BillingClient billingClient = inAppBillingManager.getBillingClient();
                            if (billingClient != null) {
                                final List offers = findProduct.getSubscriptionOfferDetails();
                                String offerToken = null;
                                ProductDetails.SubscriptionOfferDetails offer;
                                if (offers != null) {
                                    // Only the first subscription offer is used; a null or empty
                                    // offer list leaves the token null.
                                    offer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers);
                                }
                                else {
                                    offer = null;
                                }
                                if (offer != null) {
                                    offerToken = offer.getOfferToken();
                                }
                                if (offerToken != null) {
                                    final BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                    // Any one-time offer token set with the product details is
                                    // overwritten on the next line, so the subscription offer token
                                    // is always the one sent.
                                    productDetailsParamsBuilder.setProductDetails(findProduct);
                                    productDetailsParamsBuilder.setOfferToken(offerToken);
                                    // Holds exactly one product, so the same-type and same-package
                                    // checks of the builder always pass.
                                    final List singleParams = CollectionsKt.listOf(productDetailsParamsBuilder.build());
                                    final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(singleParams).build();
                                    // A client that is not ready answers SERVICE_DISCONNECTED and no
                                    // purchase activity is started.
                                    final BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
                                    // The result is only logged; nothing here reacts to a failed
                                    // launch.
                                    Log.i("InAppBillingManager", "launchPurchaseFlow, billingResult = " + billingResult);
                                }
                                else {
                                    Log.e("InAppBillingManager", "launchPurchaseFlow, missing offerToken");
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Action 1, like any value other than 0 and 2, takes this branch.
                this.fragment.dismissAllowingStateLoss();
            }
        }
    }
}
