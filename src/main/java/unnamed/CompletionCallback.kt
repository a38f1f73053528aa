/*
 * Declares a single callback method that takes no arguments and returns nothing.
 */
package unnamed

internal interface CompletionCallback {
    fun onDone()
}
