/*
 * A FutureTask that runs runnable and yields result on success, while also keeping a weak
 * reference to runnable in runnableRef.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.FutureTask;

public final class WeakRunnableFuture<V> extends FutureTask<V> {
    public final WeakReference<Runnable> runnableRef;

    public WeakRunnableFuture(Runnable runnable, V result) {
        super(runnable, result);
        new WeakReference<>(null);
        runnableRef = new WeakReference<>(runnable);
    }
}
