/*
 * Records one pointer's current and previous uptime, position and pressed state, plus consumption
 * and pointer type, as an immutable value.
 */
package unnamed

class PointerInputChange(
    val pointerId: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    val previousUptimeMillis: Long,
    val previousPosition: Offset,
    val previousPressed: Boolean,
    val consumed: Option,
    val type: PointerType
) {
    /**
     * Builds a readable dump of every field, labelling pointerId as id.
     */
    override fun toString(): String =
        "PointerInputChange(" +
            "id=$pointerId, " +
            "uptimeMillis=$uptimeMillis, " +
            "position=$position, " +
            "pressed=$pressed, " +
            "previousUptimeMillis=$previousUptimeMillis, " +
            "previousPosition=$previousPosition, " +
            "previousPressed=$previousPressed, " +
            "consumed=$consumed, type=$type" +
            ")"
}
