// Stand-in for Facebook Audience Network (not served here): the part that replaces the ad network.
// There is no network, so every load ends in "no fill", reported on the main looper after the
// load call has returned.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class LocalAudienceNetwork {
    /** The SDK's code for a request that got no ad. */
    static final int NO_FILL_ERROR_CODE = 1001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LocalAudienceNetwork() {
    }

    static void reportNoFill(Ad ad, AdListener listener) {
        if (listener == null) return;
        MAIN.post(() -> listener.onError(ad, new AdError(NO_FILL_ERROR_CODE, "No fill")));
    }
}
