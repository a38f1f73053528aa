/*
 * Marker interface that adds no members to the base suspend source it extends.
 */
package unnamed

interface SuspendSource : BaseSuspendSource {
}
