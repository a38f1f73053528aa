// Stand-in for the Flurry Analytics SDK (not served here): the obfuscated task that sets which
// performance metrics are collected (a set of flags) for the given context.
package com.flurry.sdk;

import android.content.Context;

public final class a$e implements Runnable {
    private final a agent;
    private final int performanceMetrics;
    private final Context context;

    public a$e(a agent, int performanceMetrics, Context context) {
        this.agent = agent;
        this.performanceMetrics = performanceMetrics;
        this.context = context;
    }

    @Override
    public void run() {
        agent.performanceMetrics = performanceMetrics;
        if (agent.context == null) {
            agent.context = context.getApplicationContext();
        }
    }
}
