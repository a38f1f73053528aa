// Stand-in for Google Mobile Ads (not served here): what a filled interstitial or app-open ad of the
// local ad network shares. Showing it opens AdActivity over the given activity and reports the ad
// shown; when the user closes AdActivity the ad reports its dismissal.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;

public final class LocalFullScreenAd {
    private final ResponseInfo responseInfo =
            new ResponseInfo(Collections.<AdapterResponseInfo>emptyList(), LocalAdNetwork.class.getName());
    private FullScreenContentCallback fullScreenContentCallback;

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        LocalAdNetwork.onShow(this);
        activity.startActivity(new Intent(activity, AdActivity.class));
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }

    void onDismissed() {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
