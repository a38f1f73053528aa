/*
 * safeRun calls remove(task) on the owner's s field; the constructor only stores owner and task.
 */
package unnamed;

public final class RemoveTaskOnStop extends SafeTask {
    public final com.flurry.sdk.h1 owner;
    public final ResultCallback task;

    public RemoveTaskOnStop(com.flurry.sdk.h1 owner, ResultCallback task) {
        super();
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void safeRun() {
        this.owner.s.remove(this.task);
    }
}
