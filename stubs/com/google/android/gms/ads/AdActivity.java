// Stand-in for Google Mobile Ads (not served here): the activity that shows full-screen ads. A
// filled interstitial or app-open ad of the local ad network opens it; when the user closes it, that
// ad is dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            LocalAdNetwork.onAdActivityClosed();
        }
    }
}
