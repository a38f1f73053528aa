// Stand-in for Google Mobile Ads (not served here): the activity that shows full-screen ads. No ad
// ever fills here, so it is never started; it exists for the code's type checks.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
