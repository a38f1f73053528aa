/*
 * Keeps a Worker subclass reference that is fixed at construction.
 */
package unnamed;

public final class WorkerClassHolder {
    public final Class<? extends Worker> workerClass;

    public WorkerClassHolder(Class<? extends Worker> cls) {
        this.workerClass = cls;
    }
}
