/*
 * Supplies a null set of TrackedItem every time it is invoked.
 */
package unnamed

object DefaultSetsInitializer : (() -> Set<TrackedItem>?) {
    override fun invoke(): Set<TrackedItem>? = null
}
