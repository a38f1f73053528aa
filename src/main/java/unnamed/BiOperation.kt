/*
 * A two-argument function type with input parameters and an output result; CoroutineContext.fold
 * uses it as its accumulator operation.
 */
package unnamed

interface BiOperation<in P1, in P2, out R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
