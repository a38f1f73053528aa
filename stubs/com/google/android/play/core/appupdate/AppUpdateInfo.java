// Stand-in for Google Play Core (not served here): what the store said about an update when asked.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;
    private final int[] allowedUpdateTypes;

    AppUpdateInfo(int updateAvailability, int installStatus, int[] allowedUpdateTypes) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.allowedUpdateTypes = allowedUpdateTypes;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        for (int allowed : allowedUpdateTypes) {
            if (allowed == appUpdateType) {
                return true;
            }
        }
        return false;
    }
}
