// Stand-in for the Flurry Analytics SDK (not served here): its obfuscated agent class, with just
// the members KeeperApplication calls. The agent records its settings in memory and sends
// nothing. The settings are named after the FlurryAgent.Builder options the app's values match,
// in the order it passes them; the tasks a$b, a$d, a$e, a$f and a$g each set some of them.
package com.flurry.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class a {
    /** Set once initialisation has finished; a second init is refused while it is set. */
    public static final AtomicBoolean s = new AtomicBoolean(false);

    private static a instance;

    Context context;
    final List<Object> modules = new ArrayList<>();
    long continueSessionMillis;
    Object listener;
    boolean captureUncaughtExceptions;
    boolean includeBackgroundSessionsInMetrics;
    int performanceMetrics;
    boolean dataSaleOptOut;

    private a() {
    }

    /** The one agent of the process. */
    public static synchronized a l() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Runs one settings task on the agent, in call order. */
    public synchronized void d(Runnable task) {
        task.run();
    }
}
