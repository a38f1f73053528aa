package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Action 1 starts the subscription purchase; action 0 and any other value dismiss the dialog.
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
                final BaseDialogFragment fragment0 = this.fragment;
                final int initialIndex = PremiumDialogFragment.INITIAL_INDEX;
                // Dismisses even after the host state is saved, without throwing.
                fragment0.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                final PremiumDialogFragment fragment = this.fragment;
                final int initialIndex = PremiumDialogFragment.INITIAL_INDEX;
                // Logged before any check, so the event counts clicks even when no purchase
                // starts.
                AnalyticsLogger.INSTANCE.logEvent("click_upgrade_now_button", null);
                final PremiumViewModel viewModel = fragment.getViewModel();
                final Activity activity = fragment.requireActivity();
                Objects.requireNonNull(viewModel);
                // A blank remote-config product id, an unknown product, a pending billing setup or
                // a null client each end the click silently.
                final String subscriptionProductId = RemoteConfig.getInstance().getString("subscription_product_id");
                if (!StringUtils.isBlank(subscriptionProductId)) {
                    final ProductDetails findProduct = viewModel.inAppBillingManager.findProduct(subscriptionProductId);
                    if (findProduct != null) {
                        // Set before any launch check, and it stays true even when a later step
                        // fails.
                        viewModel.appOpenAdManager.purchaseFlowStarted = true;
                        final BillingManager inAppBillingManager = viewModel.inAppBillingManager;
                        Objects.requireNonNull(inAppBillingManager);
                        if (!inAppBillingManager.setupPending) {
                            final BillingClient billingClient = inAppBillingManager.billingClient;
                            if (billingClient != null) {
                                final List offers = findProduct.subscriptionOfferDetails;
                                String offerToken = null;
                                ProductDetails.SubscriptionOfferDetails offer;
                                if (offers != null) {
                                    // Only the first subscription offer is used. A missing offer
                                    // list, an empty offer list or a null token leads to the error
                                    // log.
                                    offer = (ProductDetails.SubscriptionOfferDetails) ListExtensions.firstOrNull(offers);
                                }
                                else {
                                    offer = null;
                                }
                                if (offer != null) {
                                    offerToken = offer.offerToken;
                                }
                                if (offerToken != null) {
                                    final BillingFlowParams.ProductDetailsParams.ProductDetailsParamsBuilder productDetailsParamsBuilder = new BillingFlowParams.ProductDetailsParams.ProductDetailsParamsBuilder();
                                    productDetailsParamsBuilder.productDetails = findProduct;
                                    // Any one-time offer token is overwritten two lines later, so
                                    // the subscription offer token is always the one sent.
                                    if (findProduct.getOneTimePurchaseOfferDetails() != null) {
                                        Objects.requireNonNull(findProduct.getOneTimePurchaseOfferDetails());
                                        productDetailsParamsBuilder.offerToken = findProduct.getOneTimePurchaseOfferDetails().offerToken;
                                    }
                                    productDetailsParamsBuilder.offerToken = offerToken;
                                    zzm.zzc(productDetailsParamsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
                                    zzm.zzc(productDetailsParamsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
                                    // Holds exactly one product, so the same-type and same-package
                                    // checks below always pass. They still reject a null entry.
                                    final List singleParams = CollectionsKt.listOf(new BillingFlowParams.ProductDetailsParams(productDetailsParamsBuilder));
                                    final ArrayList paramsList = new ArrayList<>(singleParams);
                                    final boolean hasParams = !paramsList.isEmpty();
                                    if (!hasParams) {
                                        throw new IllegalArgumentException("Details of the products must be provided.");
                                    }
                                    final BillingFlowParams.ProductDetailsParams productDetailsParams = (BillingFlowParams.ProductDetailsParams) paramsList.get(0);
                                    for (int j = 0; j < paramsList.size(); ++j) {
                                        final BillingFlowParams.ProductDetailsParams productDetailsParams2 = (BillingFlowParams.ProductDetailsParams) paramsList.get(j);
                                        if (productDetailsParams2 == null) {
                                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                                        }
                                        // Every product must share the first product's type,
                                        // except play_pass_subs entries.
                                        if (j != 0 && !productDetailsParams2.productDetails.productType.equals(productDetailsParams.productDetails.productType)) {
                                            if (!productDetailsParams2.productDetails.productType.equals("play_pass_subs")) {
                                                throw new IllegalArgumentException("All products should have same ProductType.");
                                            }
                                        }
                                    }
                                    final String packageName = productDetailsParams.productDetails.getPackageName();
                                    for (final Object item : paramsList) {
                                        final BillingFlowParams.ProductDetailsParams next = (BillingFlowParams.ProductDetailsParams) item;
                                        // The package name check is skipped when either product is
                                        // play_pass_subs.
                                        if (!productDetailsParams.productDetails.productType.equals("play_pass_subs") && !next.productDetails.productType.equals("play_pass_subs") && !packageName.equals(next.productDetails.getPackageName())) {
                                            throw new IllegalArgumentException("All products must have the same package name.");
                                        }
                                    }
                                    final BillingFlowParams billingFlowParams = new BillingFlowParams();
                                    // A non-empty package name on the first product counts as an
                                    // extra parameter in the capability check further down.
                                    billingFlowParams.hasPackageName = hasParams && !((BillingFlowParams.ProductDetailsParams) paramsList.get(0)).productDetails.getPackageName().isEmpty();
                                    billingFlowParams.obfuscatedAccountId = null;
                                    billingFlowParams.obfuscatedProfileId = null;
                                    // Both tests receive null, so neither flag can be true and the
                                    // exception cannot fire here.
                                    final boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                                    final boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                                    if (hasOldPurchase && hasExternalTransaction) {
                                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                    }
                                    // No old purchase token is given, and the replacement mode
                                    // stays 0.
                                    final BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
                                    updateParams.oldPurchaseToken = null;
                                    updateParams.replacementMode = 0;
                                    billingFlowParams.subscriptionUpdateParams = updateParams;
                                    billingFlowParams.skuDetailsList = new ArrayList<>();
                                    billingFlowParams.vendorAllowed = false;
                                    billingFlowParams.productDetailsParamsList = zzu.zzk(paramsList);
                                    final BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
                                    BillingResult billingResult;
                                    launch: {
                                        // A client that is not ready gets SERVICE_DISCONNECTED and
                                        // no purchase activity is started.
                                        if (!billingClientImpl.isReady()) {
                                            billingResult = BillingResponseCode.SERVICE_DISCONNECTED;
                                            billingClientImpl.deliverResult(billingResult);
                                        }
                                        else {
                                            // Built from the always-empty skuDetailsList, so the
                                            // SkuDetails branches below are not reached here.
                                            final ArrayList skuDetailsList = new ArrayList<>();
                                            skuDetailsList.addAll(billingFlowParams.skuDetailsList);
                                            final List productParamsList = billingFlowParams.productDetailsParamsList;
                                            final SkuDetails skuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
                                            final BillingFlowParams.ProductDetailsParams productDetailsParams3 = (BillingFlowParams.ProductDetailsParams) zzz.zza(productParamsList, null);
                                            if (skuDetails != null) {
                                                throw null;
                                            }
                                            final ProductDetails product = productDetailsParams3.productDetails;
                                            final String productId = product.productId;
                                            final String productType = product.productType;
                                            // Capability checks run in this order; the first
                                            // unsupported feature delivers its code and stops the
                                            // launch.
                                            if (productType.equals("subs") && !billingClientImpl.subscriptionsSupported) {
                                                zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                                                billingResult = BillingResponseCode.SUBSCRIPTIONS_NOT_SUPPORTED;
                                                billingClientImpl.deliverResult(billingResult);
                                            }
                                            else if (!(billingFlowParams.obfuscatedAccountId == null && billingFlowParams.obfuscatedProfileId == null && billingFlowParams.subscriptionUpdateParams.replacementMode == 0 && !billingFlowParams.hasPackageName && !billingFlowParams.vendorAllowed) && !billingClientImpl.extraParamsSupported) {
                                                zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                                                billingResult = BillingResponseCode.EXTRA_PARAMS_NOT_SUPPORTED;
                                                billingClientImpl.deliverResult(billingResult);
                                            }
                                            else if (skuDetailsList.size() > 1 && !billingClientImpl.multiItemSupported) {
                                                zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                                                billingResult = BillingResponseCode.MULTI_ITEM_NOT_SUPPORTED;
                                                billingClientImpl.deliverResult(billingResult);
                                            }
                                            else if (!productParamsList.isEmpty() && !billingClientImpl.productDetailsSupported) {
                                                zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                                billingResult = BillingResponseCode.PRODUCT_DETAILS_NOT_SUPPORTED;
                                                billingClientImpl.deliverResult(billingResult);
                                            }
                                            else {
                                                Future future;
                                                // With extra params, the full request bundle is sent
                                                // through PurchaseTask; otherwise only the product
                                                // id and type go through QueryPurchaseTask.
                                                if (billingClientImpl.extraParamsSupported) {
                                                    final Bundle zzf = zzb.zzf(billingFlowParams, billingClientImpl.billingApi9Supported, billingClientImpl.pendingPurchasesEnabled, billingClientImpl.alternativeBillingEnabled, billingClientImpl.clientVersion);
                                                    if (!skuDetailsList.isEmpty()) {
                                                        final ArrayList<String> skuTokens = new ArrayList<>();
                                                        new ArrayList<>();
                                                        new ArrayList<>();
                                                        new ArrayList<>();
                                                        new ArrayList<>();
                                                        final Iterator iterator = skuDetailsList.iterator();
                                                        if (iterator.hasNext()) {
                                                            Objects.requireNonNull((SkuDetails) iterator.next());
                                                            throw null;
                                                        }
                                                        if (!skuTokens.isEmpty()) {
                                                            zzf.putStringArrayList("skuDetailsTokens", skuTokens);
                                                        }
                                                        if (skuDetailsList.size() > 1) {
                                                            final ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                            final ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                            if (1 < skuDetailsList.size()) {
                                                                Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                                                throw null;
                                                            }
                                                            zzf.putStringArrayList("additionalSkus", additionalSkus);
                                                            zzf.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                        }
                                                    }
                                                    else {
                                                        // Capacity is size - 1, so the list must be
                                                        // non-empty, or ArrayList throws
                                                        // IllegalArgumentException. The earlier hasParams
                                                        // check guarantees this.
                                                        final ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                                        final ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                                        final ArrayList<String> detailsTokens = new ArrayList<>();
                                                        final ArrayList<String> offerTokens = new ArrayList<>();
                                                        // Index 0 is the primary product; later entries go
                                                        // to the additional SKU lists. Offer tokens are
                                                        // added one per product, in product order.
                                                        for (int k = 0; k < productParamsList.size(); ++k) {
                                                            final BillingFlowParams.ProductDetailsParams productDetailsParams4 = (BillingFlowParams.ProductDetailsParams) productParamsList.get(k);
                                                            final ProductDetails details = productDetailsParams4.productDetails;
                                                            // Empty details tokens are skipped, so this list can
                                                            // be shorter than the product list.
                                                            if (!details.detailsToken.isEmpty()) {
                                                                detailsTokens.add(details.detailsToken);
                                                            }
                                                            offerTokens.add(productDetailsParams4.offerToken);
                                                            if (k > 0) {
                                                                additionalSkus.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(k)).productDetails.productId);
                                                                additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(k)).productDetails.productType);
                                                            }
                                                        }
                                                        zzf.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                        if (!detailsTokens.isEmpty()) {
                                                            zzf.putStringArrayList("skuDetailsTokens", detailsTokens);
                                                        }
                                                        if (!additionalSkus.isEmpty()) {
                                                            zzf.putStringArrayList("additionalSkus", additionalSkus);
                                                            zzf.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                        }
                                                    }
                                                    // The offer token list is always put on the product
                                                    // path, so a client without offer token support
                                                    // always stops here.
                                                    if (zzf.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.offerTokenSupported) {
                                                        billingResult = BillingResponseCode.OFFER_TOKEN_NOT_SUPPORTED;
                                                        billingClientImpl.deliverResult(billingResult);
                                                        break launch;
                                                    }
                                                    if (skuDetails != null) {
                                                        throw null;
                                                    }
                                                    final boolean hasPackageName;
                                                    if (!TextUtils.isEmpty(productDetailsParams3.productDetails.getPackageName())) {
                                                        zzf.putString("skuPackageName", productDetailsParams3.productDetails.getPackageName());
                                                        hasPackageName = true;
                                                    }
                                                    else {
                                                        hasPackageName = false;
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        zzf.putString("accountName", null);
                                                    }
                                                    // The proxy package comes from the launching
                                                    // activity's intent; a null intent is only logged.
                                                    final Intent intent = activity.getIntent();
                                                    if (intent == null) {
                                                        zzb.zzo("BillingClient", "Activity's intent is null.");
                                                    }
                                                    else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                        final String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                                        zzf.putString("proxyPackage", stringExtra);
                                                        try {
                                                            // A proxy package that is not installed is recorded
                                                            // as text instead of failing the launch.
                                                            zzf.putString("proxyPackageVersion", billingClientImpl.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                                        }
                                                        catch (PackageManager.NameNotFoundException ex) {
                                                            zzf.putString("proxyPackageVersion", "package not found");
                                                        }
                                                    }
                                                    // Picks the highest supported API. Products with
                                                    // product details support give 17; otherwise 15
                                                    // needs a package name; then 9; else 6.
                                                    final int apiVersion = billingClientImpl.productDetailsSupported && !productParamsList.isEmpty() ? 17
                                                            : billingClientImpl.billingApi15Supported && hasPackageName ? 15
                                                            : billingClientImpl.billingApi9Supported ? 9 : 6;
                                                    // The async task and the wait below both use a 5000
                                                    // ms limit.
                                                    future = billingClientImpl.executeAsync(new PurchaseTask(billingClientImpl, apiVersion, productId, productType, billingFlowParams, zzf), 5000L, null, billingClientImpl.handler);
                                                }
                                                else {
                                                    future = billingClientImpl.executeAsync(new QueryPurchaseTask(billingClientImpl, productId, productType), 5000L, null, billingClientImpl.handler);
                                                }
                                                try {
                                                    // Waits on the click thread for up to 5000 ms.
                                                    final Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                    final int responseCode = zzb.zzb(bundle, "BillingClient");
                                                    final String debugMessage = zzb.zzk(bundle, "BillingClient");
                                                    // A non-zero response is delivered with its debug
                                                    // message, and no activity is started.
                                                    if (responseCode != 0) {
                                                        zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                        billingResult = new BillingResult();
                                                        billingResult.responseCode = responseCode;
                                                        billingResult.debugMessage = debugMessage;
                                                        billingClientImpl.deliverResult(billingResult);
                                                        break launch;
                                                    }
                                                    // The purchase UI runs in ProxyBillingActivity,
                                                    // which receives the pending intent under
                                                    // BUY_INTENT.
                                                    final Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
                                                    intent2.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                                    activity.startActivity(intent2);
                                                }
                                                catch (final TimeoutException | CancellationException ex2) {
                                                    zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", ex2);
                                                    billingResult = BillingResponseCode.TIMEOUT;
                                                    billingClientImpl.deliverResult(billingResult);
                                                    break launch;
                                                }
                                                catch (final Exception ex3) {
                                                    zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", ex3);
                                                    billingResult = BillingResponseCode.SERVICE_DISCONNECTED;
                                                    billingClientImpl.deliverResult(billingResult);
                                                    break launch;
                                                }
                                                // OK is only logged below and is not passed to
                                                // deliverResult.
                                                billingResult = BillingResponseCode.OK;
                                            }
                                        }
                                    }
                                    // Logs every outcome, including early failures.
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
                final BaseDialogFragment fragment2 = this.fragment;
                final int initialIndex = PremiumDialogFragment.INITIAL_INDEX;
                fragment2.dismissAllowingStateLoss();
            }
        }
    }
}
