// Stand-in for the Flurry Analytics SDK (not served here): the obfuscated task that sets how long
// a session continues after the app goes to the background, and the agent listener (may be null).
package com.flurry.sdk;

public final class a$b implements Runnable {
    private final a agent;
    private final long continueSessionMillis;
    private final Object listener;

    public a$b(a agent, long continueSessionMillis, Object listener) {
        this.agent = agent;
        this.continueSessionMillis = continueSessionMillis;
        this.listener = listener;
    }

    @Override
    public void run() {
        agent.continueSessionMillis = continueSessionMillis;
        agent.listener = listener;
    }
}
