// Stand-in for Google Mobile Ads (not served here): the state after initialisation. The code reads
// nothing from it, and there are no mediation adapters to report.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
