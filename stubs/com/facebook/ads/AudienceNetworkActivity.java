// Stand-in for Facebook Audience Network (not served here): the activity that shows full-screen
// ads. No ad is shown here, so it is never started; it exists for the code's type checks.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
