// Stand-in for the Google Mobile Ads Facebook mediation adapter (not served here): the code only
// names this class, as the key of the network extras meant for it.
package com.google.ads.mediation.facebook;

public final class FacebookAdapter {
}
