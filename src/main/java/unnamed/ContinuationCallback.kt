/*
 * Bridges a response callback to a continuation: a response resumes it with success, and a failure
 * resumes it with that throwable as the error.
 */
package unnamed

class ContinuationCallback(
    val continuation: CallContinuation
) : ResponseCallback<Any> {
    override fun onResponse(call: RemoteCall<Any>, response: Response<Any>) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: RemoteCall<Any>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

}
