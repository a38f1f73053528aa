/*
 * Function object that maps an oi1 value to its toString text.
 */
package unnamed

object ToStringLambda2 : (oi1) -> String {
    override fun invoke(type: oi1): String {
        return type.toString()
    }
}
