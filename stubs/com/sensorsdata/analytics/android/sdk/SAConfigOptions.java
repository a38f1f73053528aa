// Stand-in for the SensorsData Analytics SDK (not served here): start-up options, kept as given.
package com.sensorsdata.analytics.android.sdk;

public final class SAConfigOptions {
    final String serverUrl;
    int appId;
    int autoTrackEventType;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    /** A bit set of the event types tracked automatically. */
    public SAConfigOptions setAutoTrackEventType(int autoTrackEventType) {
        this.autoTrackEventType = autoTrackEventType;
        return this;
    }
}
