/*
 * Cancellation callback that, when invoked with any cause, including null, calls cancel() on the
 * held job.
 */
package unnamed

class CancelHandler(private val job: hm) : Function1<Throwable?, Unit> {
    override operator fun invoke(cause: Throwable?) {
        job.cancel()
    }
}
