/*
 * Forwards lifecycle events to an InAppUpdateManager. ON_RESUME calls its onResume and ON_DESTROY
 * calls its onDestroy, each subject to the optional logger's approval. Any-event passes and every
 * other event do nothing.
 */
package com.ixdedex.status.utils.update;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class InAppUpdateManager_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Receives every dispatched call and is set once in the constructor.
     */
    public final InAppUpdateManager manager;

    public InAppUpdateManager_LifecycleAdapter(InAppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass returns at once, because only event-specific handlers are dispatched
        // here.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // Without a logger the handler always runs; with one, it runs only when approveCall
            // returns true for its name.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                manager.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                manager.onDestroy();
            }
            return;
        }
    }
}
