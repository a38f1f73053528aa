// Stand-in for Facebook Audience Network (not served here): a rewarded video for one placement.
// There is no ad network, so a load reports "no fill" to its listener and nothing is ever loaded
// or shown.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends LocalFullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }
}
