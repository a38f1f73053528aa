// Stand-in for the Flurry Analytics SDK (not served here): the obfuscated task that sets two
// reporting flags, uncaught-exception capture and background sessions in metrics.
package com.flurry.sdk;

public final class a$g implements Runnable {
    private final a agent;
    private final boolean captureUncaughtExceptions;
    private final boolean includeBackgroundSessionsInMetrics;

    public a$g(a agent, boolean captureUncaughtExceptions, boolean includeBackgroundSessionsInMetrics) {
        this.agent = agent;
        this.captureUncaughtExceptions = captureUncaughtExceptions;
        this.includeBackgroundSessionsInMetrics = includeBackgroundSessionsInMetrics;
    }

    @Override
    public void run() {
        agent.captureUncaughtExceptions = captureUncaughtExceptions;
        agent.includeBackgroundSessionsInMetrics = includeBackgroundSessionsInMetrics;
    }
}
