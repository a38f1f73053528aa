// Stand-in for Google Mobile Ads (not served here): a full-screen interstitial. There is no ad
// network, so load reports "no fill" to its callback on the main looper and no instance is made,
// unless a test made the local ad network fill (LocalAdNetwork.setFillForTest): then the loaded
// ad can be shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LocalAdNetwork;
import com.google.android.gms.ads.LocalFullScreenAd;
import com.google.android.gms.ads.ResponseInfo;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        if (LocalAdNetwork.fills()) {
            LocalAdNetwork.postResult(() -> callback.onAdLoaded(new Local()));
        } else {
            LocalAdNetwork.postResult(() -> callback.onAdFailedToLoad(LocalAdNetwork.noFill()));
        }
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** A filled ad of the local ad network. */
    private static final class Local extends InterstitialAd {
        private final LocalFullScreenAd ad = new LocalFullScreenAd();

        @Override
        public ResponseInfo getResponseInfo() {
            return ad.getResponseInfo();
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return ad.getFullScreenContentCallback();
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            ad.setFullScreenContentCallback(callback);
        }

        @Override
        public void show(Activity activity) {
            ad.show(activity);
        }
    }
}
