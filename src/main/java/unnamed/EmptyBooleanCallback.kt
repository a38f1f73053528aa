/*
 * Shared no-op Boolean callback for callers that ignore a show result.
 */
package unnamed

object EmptyBooleanCallback : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
        }
    }
