// Stand-in for Google Mobile Ads (not served here): callbacks of an ad loader or ad view.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
