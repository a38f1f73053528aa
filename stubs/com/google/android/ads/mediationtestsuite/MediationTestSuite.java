// Stand-in for the Google Mobile Ads Mediation Test Suite (not served here): the suite tests the
// app's mediation networks, and there are none without an ad network, so launch opens nothing
// and says so in the log.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

public final class MediationTestSuite {
    private MediationTestSuite() {
    }

    public static void launch(Context context) {
        Log.i("MediationTestSuite", "No mediation networks to test: there is no ad network here.");
    }
}
