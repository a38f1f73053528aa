// Stand-in for Google Mobile Ads (not served here): the part that replaces the ad network. There
// is no network, so every ad request ends in "no fill", reported on the main looper after the
// load call has returned, as the SDK reports its results; only a test's own call makes
// interstitial and app-open requests fill (setFillForTest).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class LocalAdNetwork {
    /** The SDK's code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean fillForTest;
    private static LocalFullScreenAd shownAd;

    private LocalAdNetwork() {
    }

    /** The error of a request that got no ad; its response names no adapter. */
    public static LoadAdError noFill() {
        AdError adapterError = new AdError(ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN);
        ResponseInfo info = new ResponseInfo(
                Collections.singletonList(new AdapterResponseInfo(adapterError)), null);
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN, info);
    }

    public static void postResult(Runnable result) {
        MAIN.post(result);
    }

    /**
     * Test hook (nothing in the app calls it): while true, interstitial and app-open requests fill
     * with an ad that can be shown; false: "no fill" again.
     */
    public static synchronized void setFillForTest(boolean fill) {
        fillForTest = fill;
    }

    public static synchronized boolean fills() {
        return fillForTest;
    }

    static synchronized void onShow(LocalFullScreenAd ad) {
        shownAd = ad;
    }

    /** AdActivity was closed: the ad it showed is dismissed. */
    static void onAdActivityClosed() {
        LocalFullScreenAd ad;
        synchronized (LocalAdNetwork.class) {
            ad = shownAd;
            shownAd = null;
        }
        if (ad != null) {
            ad.onDismissed();
        }
    }
}
