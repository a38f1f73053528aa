// Stand-in for Google User Messaging Platform (not served here): the user's consent state.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {

    /**
     * Brings the consent state up to date; one of the listeners is told afterwards, on the main
     * looper.
     */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    /** True once an update found consent obtained or not required. */
    boolean canRequestAds();

    /** Forgets the stored consent state, as on a fresh install. */
    void reset();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
