// Stand-in for the Flurry Analytics SDK (not served here): the obfuscated task that registers the
// application context and the app's modules with the agent.
package com.flurry.sdk;

import android.content.Context;

import java.util.List;

public final class a$d implements Runnable {
    private final a agent;
    private final Context context;
    private final List<Object> modules;

    public a$d(a agent, Context context, List<Object> modules) {
        this.agent = agent;
        this.context = context;
        this.modules = modules;
    }

    @Override
    public void run() {
        agent.context = context.getApplicationContext();
        agent.modules.clear();
        agent.modules.addAll(modules);
    }
}
