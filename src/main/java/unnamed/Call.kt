/*
 * Declares a cloneable, cancellable call that a factory builds from a request and that runs
 * asynchronously through a callback.
 */
package unnamed

interface Call : Cloneable {
    interface Factory {
        fun newCall(request: Request): Call
    }

    fun request(): Request
    fun isExecuted(): Boolean
    fun enqueue(responseCallback: Callback)
    fun cancel()
}
