/*
 * Declares a single callback through which a ValueResult is delivered.
 */
package unnamed

internal interface ValueResultListener {
    fun onResult(result: ValueResult)
}
