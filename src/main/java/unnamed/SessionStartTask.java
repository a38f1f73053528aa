/*
 * Task2 whose execute passes its stored event and forced flag to SessionManager.reportSessionEvent
 * together with the SESSION_START constant.
 */
package unnamed;

public final class SessionStartTask extends Task2 {
    public final com.flurry.sdk.o event;
    /**
     * Passed unchanged as the final argument of reportSessionEvent.
     */
    public final boolean forced;
    public final SessionManager manager;

    public SessionStartTask(SessionManager sessionManager, com.flurry.sdk.o event, boolean z) {
        super();
        this.manager = sessionManager;
        this.event = event;
        this.forced = z;
    }

    @Override // unnamed.Task2
    public final void execute() {
        com.flurry.sdk.o event = this.event;
        boolean z = this.forced;
        event.name();
        SessionManager.reportSessionEvent(this.manager, this.event, com.flurry.sdk.n.SESSION_START, z);
    }
}
