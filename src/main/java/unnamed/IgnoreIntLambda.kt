/*
 * A callback that accepts any Int and does nothing.
 */
package unnamed

object IgnoreIntLambda : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
