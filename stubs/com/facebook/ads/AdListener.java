// Stand-in for Facebook Audience Network (not served here): told how an ad's load went and of its
// clicks and impressions.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
