// Stand-in for Facebook Audience Network (not served here): an interstitial for one placement. The
// code only creates it; loading and showing are not called.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }
}
