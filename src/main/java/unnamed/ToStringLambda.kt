/*
 * Maps a StatusItem to its toString() text, for use as a one-argument function.
 */
package unnamed

object ToStringLambda : Function1<StatusItem, String> {
    override fun invoke(item: StatusItem) : String =
        item.toString()
}
