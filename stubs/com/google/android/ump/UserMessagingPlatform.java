// Stand-in for Google User Messaging Platform (not served here). There is no consent server: an
// update always finds that consent is not required. The state is kept in the app's
// SharedPreferences, as the SDK keeps its own, so it outlives the process until reset().
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final String PREFS = "local_ump_consent";
    private static final String KEY_STATUS = "consent_status";
    private static final int STATUS_UNKNOWN = 0;
    private static final int STATUS_NOT_REQUIRED = 1;

    private UserMessagingPlatform() {
    }

    /** Every instance reads and writes the same stored state of the application. */
    public static ConsentInformation getConsentInformation(Context context) {
        return new LocalConsentInformation(
                context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    private static final class LocalConsentInformation implements ConsentInformation {
        private final SharedPreferences prefs;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        LocalConsentInformation(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            mainHandler.post(() -> {
                prefs.edit().putInt(KEY_STATUS, STATUS_NOT_REQUIRED).apply();
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public boolean canRequestAds() {
            return prefs.getInt(KEY_STATUS, STATUS_UNKNOWN) == STATUS_NOT_REQUIRED;
        }

        @Override
        public void reset() {
            prefs.edit().remove(KEY_STATUS).apply();
        }
    }
}
