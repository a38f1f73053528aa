/*
 * Passes the element to onCancellation through n92.a, and gives any non-null result to qv3.o along
 * with the context.
 */
package unnamed

class UndeliveredElementCallback(
    private val onCancellation: (Any?) -> Unit,
    private val element: Any?,
    private val context: wz
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        n92.a(onCancellation, element, null)?.let {
            qv3.o(context, it)
        }
    }
}
