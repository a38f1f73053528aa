// Stand-in for Google Mobile Ads (not served here): one adapter's part of a response; its error is
// null when that adapter filled the request.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final AdError adError;

    public AdapterResponseInfo(AdError adError) {
        this.adError = adError;
    }

    public AdError getAdError() {
        return adError;
    }
}
