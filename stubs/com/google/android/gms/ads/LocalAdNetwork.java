// Stand-in for Google Mobile Ads (not served here): the part that replaces the ad network. There
// is no network, so every ad request ends in "no fill", reported on the main looper after the
// load call has returned, as the SDK reports its results.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class LocalAdNetwork {
    /** The SDK's code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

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
}
