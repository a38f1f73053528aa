/*
 * Marks a status-like object that exposes its status type.
 */
package unnamed

interface TypedStatus : ExtraMarker {
  val type: StatusType
}
