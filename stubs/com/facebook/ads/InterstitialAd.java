// Stand-in for Facebook Audience Network (not served here): an interstitial for one placement.
// There is no ad network, so a load reports "no fill" to its listener and nothing is ever loaded
// or shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LocalFullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }
}
