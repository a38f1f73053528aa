/*
 * Completion handler that either passes the cancellation cause to a plain callback or resumes a
 * ResumableContinuation from the job's final state. An ExceptionalCompletion state resumes with
 * failure of its cause; any other state resumes with unboxState(state). The constructor picks the
 * mode, and invoke just calls onCancelled.
 */
package unnamed

class ContinuationResumer : CompletionNode, (Throwable?) -> Unit {
    private val resumeMode: Int
    private val continuation: Any

    constructor(handler: (Throwable?) -> Unit) : super() {
        resumeMode = 0
        continuation = handler
    }

    constructor(continuation: ResumableContinuation) : super() {
        resumeMode = 1
        this.continuation = continuation
    }

    override fun onCancelled(cause: Throwable?) {
        when (resumeMode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (continuation as (Throwable?) -> Unit)(cause)
            }

            else -> {
                val state = job.state
                if (state is ExceptionalCompletion) {
                    (continuation as ResumableContinuation).resumeWith(Result.failure(state.cause))
                } else {
                    (continuation as ResumableContinuation).resumeWith(Result.success(unboxState(state)))
                }
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        onCancelled(cause)
    }
}
