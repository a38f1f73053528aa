// Stand-in for the Flurry Analytics SDK (not served here): the obfuscated task that sets the
// data-sale opt-out flag.
package com.flurry.sdk;

public final class a$f implements Runnable {
    private final a agent;
    private final boolean dataSaleOptOut;

    public a$f(a agent, boolean dataSaleOptOut) {
        this.agent = agent;
        this.dataSaleOptOut = dataSaleOptOut;
    }

    @Override
    public void run() {
        agent.dataSaleOptOut = dataSaleOptOut;
    }
}
