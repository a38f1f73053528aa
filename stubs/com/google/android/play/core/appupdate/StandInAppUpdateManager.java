// Stand-in for Google Play Core (not served here): there is no store, so it reports the update a
// test set with setUpdateForTest (by default none), shows no update screen, and records the flows
// started and the completeUpdate() calls. Listeners are told of install states on the main looper.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInAppUpdateManager implements AppUpdateManager {
    private static StandInAppUpdateManager shared;

    private int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    private int installStatus = InstallStatus.UNKNOWN;
    private int[] allowedUpdateTypes = new int[0];
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private final List<Integer> startedUpdateTypes = new ArrayList<>();
    private int completeUpdateCount;

    private StandInAppUpdateManager() {
    }

    static synchronized StandInAppUpdateManager shared() {
        if (shared == null) {
            shared = new StandInAppUpdateManager();
        }
        return shared;
    }

    /**
     * Test hook (nothing in the app calls it): what the store reports from now on, e.g.
     * (UpdateAvailability.UPDATE_AVAILABLE, InstallStatus.UNKNOWN, AppUpdateType.FLEXIBLE) for an
     * update to offer, then (UPDATE_AVAILABLE, InstallStatus.DOWNLOADED, FLEXIBLE) once downloaded.
     * A changed install status is sent to the registered listeners.
     */
    public static void setUpdateForTest(int updateAvailability, int installStatus, int... allowedUpdateTypes) {
        StandInAppUpdateManager manager = shared();
        manager.updateAvailability = updateAvailability;
        manager.allowedUpdateTypes = allowedUpdateTypes.clone();
        if (manager.installStatus != installStatus) {
            manager.installStatus = installStatus;
            InstallState state = new InstallState(installStatus);
            for (InstallStateUpdatedListener listener : new ArrayList<>(manager.listeners)) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onStateUpdate(state));
            }
        }
    }

    public int getCompleteUpdateCount() {
        return completeUpdateCount;
    }

    public List<Integer> getStartedUpdateTypes() {
        return Collections.unmodifiableList(startedUpdateTypes);
    }

    public int getRegisteredListenerCount() {
        return listeners.size();
    }

    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(updateAvailability, installStatus, allowedUpdateTypes));
    }

    @Override
    public void registerListener(InstallStateUpdatedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Task<Void> completeUpdate() {
        completeUpdateCount++;
        return new Task<>(null);
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
            int requestCode) {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        startedUpdateTypes.add(appUpdateType);
        return true;
    }
}
