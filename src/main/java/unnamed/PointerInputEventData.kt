/*
 * Holds one pointer event's id, uptime, two Long-encoded positions, down state and type in mutable
 * fields. equals and hashCode cover the same six fields and compare and hash the positions through
 * OffsetValues, so equal instances hash alike as long as OffsetValues.hash agrees with
 * OffsetValues.equal. Changing a field after the object is used as a hash key changes its hash.
 */
package unnamed

class PointerInputEventData {
    var id = 0L
    var uptime = 0L
    var positionOnScreen = 0L
    var position = 0L
    var down = false
    var type = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputEventData) return false

        if (id != other.id) return false
        if (uptime != other.uptime) return false
        if (!OffsetValues.equal(positionOnScreen, other.positionOnScreen)) return false
        if (!OffsetValues.equal(position, other.position)) return false
        if (down != other.down) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uptime.hashCode()
        result = 31 * result + OffsetValues.hash(positionOnScreen)
        result = 31 * result + OffsetValues.hash(position)
        result = 31 * result + (if (down) 1 else 0)
        result = 31 * result + type
        return result
    }

    /**
     * The id, positions and type are printed through their formatters rather than as raw numbers.
     */
    override fun toString(): String {
        return "PointerInputEventData(id=${PointerIds.format(id)}, uptime=$uptime, positionOnScreen=${OffsetValues.format(positionOnScreen)}, position=${OffsetValues.format(position)}, down=$down, type=${PointerTypes.format(type)})"
    }
}
