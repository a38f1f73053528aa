// Stand-in for the SensorsData Analytics SDK (not served here): the SDK instance keeps its options
// and settings in memory and sends nothing. sharedInstance() before startWithConfigOptions gives
// an instance that is not started, as the SDK's does, and settings made on it are still kept.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

public final class SensorsDataAPI {
    public enum DebugMode {
        DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK
    }

    private static SensorsDataAPI instance;

    private Context context;
    private SAConfigOptions options;
    private int sessionIntervalTime = 30 * 1000;
    private DebugMode debugMode = DebugMode.DEBUG_OFF;
    private String guid;
    private String channel;

    private SensorsDataAPI() {
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        SensorsDataAPI api = sharedInstance();
        api.context = context.getApplicationContext();
        api.options = options;
    }

    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    /** Milliseconds in the background after which a new session starts. */
    public synchronized void setSessionIntervalTime(int sessionIntervalTime) {
        this.sessionIntervalTime = sessionIntervalTime;
    }

    public synchronized void setDebugMode(DebugMode debugMode) {
        this.debugMode = debugMode;
    }

    public synchronized void setGuid(String guid) {
        this.guid = guid;
    }

    public synchronized void setChannel(String channel) {
        this.channel = channel;
    }
}
