// Stand-in for the AppsFlyer SDK (not served here): keeps the dev key and whether tracking was
// started, in memory; nothing is sent. start() before init() is ignored, as the SDK refuses it.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public final class AppsFlyerLib {
    private static AppsFlyerLib instance;

    private String devKey;
    private Object conversionListener;
    private Context context;
    private boolean started;

    private AppsFlyerLib() {
    }

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    /** The listener (AppsFlyer's conversion listener) may be null; none is called here. */
    public synchronized AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
        this.context = context.getApplicationContext();
        return this;
    }

    public synchronized void start(Context context) {
        if (devKey == null || devKey.isEmpty()) {
            Log.w("AppsFlyerLib", "start() before init(): ignored");
            return;
        }
        started = true;
    }
}
