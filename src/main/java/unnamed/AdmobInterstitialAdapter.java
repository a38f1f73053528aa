/*
 * Wraps the Google Mobile Ads interstitial load-and-show flow behind the BaseMediationAdapter
 * contract. loadAd clears any previous ad, requests a new one with the inherited networkConfig and
 * adRequest, and reports the outcome to the inherited listener. Only a successful load sets
 * interstitialAd, which showAd and getAdapterClassName then read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstitialAdapter extends BaseMediationAdapter {

    public InterstitialAd interstitialAd;

    public AdmobInterstitialAdapter(NetworkConfig configuration, MediationAdapterListener listener) {
        super(configuration, listener);
    }

    @Override
    public String getAdapterClassName() {
        // Returns null until a load succeeds, and again while a new load is pending, because
        // loadAd clears the field first.
        return interstitialAd == null ? null : interstitialAd.getResponseInfo().getMediationAdapterClassName();
    }

    @Override
    public void loadAd(Context context) {
        // Cleared first so that a failed or pending load leaves no earlier ad to show.
        interstitialAd = null;
        InterstitialAd.load(
                context,
                networkConfig.d(),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        AdmobInterstitialAdapter.this.interstitialAd = interstitialAd;
                        listener.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        listener.onAdFailedToLoad(loadAdError);
                    }
                }
        );
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing when no ad has loaded.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
