// Stand-in for Google Play Core (not served here): every caller gets the one shared update manager.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return StandInAppUpdateManager.shared();
    }
}
