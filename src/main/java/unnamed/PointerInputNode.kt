/*
 * A node in a tree of pointer input filters that feeds pointer changes to its filter and its child
 * nodes. dispatchChanges keeps only changes for pointers listed in pointerIds, maps their
 * positions into the filter's coordinates, stores them in pendingChanges and a PointerEvent, then
 * runs pass 1 on the filter, recurses into the children, and runs pass 2. hasConsumed must follow
 * it: it runs pass 3 through the same tree and then clears the pending state. cancelAll works
 * children first, then calls execute on the filter.
 */
package unnamed

class PointerInputNode(val pointerInputFilter: PointerInputFilter) : PointerInputNodeList() {
    /**
     * Pointers this node tracks, starting with room for 16 and none stored; changes for other ids
     * are dropped.
     */
    val pointerIds = MutableVector<PointerId>(arrayOfNulls(16), 0)
    val pendingChanges: MutableMap<PointerId, PointerInputChange> = LinkedHashMap()
    var pointerEvent: PointerEvent? = null
    var coordinates: LayoutCoordinates? = null

    override fun dispatchChanges(
        changes: Map<PointerId, PointerInputChange>,
        parentCoordinates: LayoutCoordinates,
        internalPointerEvent: InternalPointerEvent
    ): Boolean {
        // An inactive filter collects nothing, and the isActive check in dispatchedSome then makes
        // this call return false.
        if (pointerInputFilter.isActive) {
            coordinates = pointerInputFilter.coordinates
            changes.forEach { (id, pointerInputChange) ->
                if (pointerIds.contains(id)) {
                    // Both positions are converted from the parent's space into this filter's
                    // local space, so children receive changes already in this node's coordinates.
                    val previousPosition = coordinates!!.localPositionOf(
                        parentCoordinates,
                        pointerInputChange.previousPosition
                    )
                    val currentPosition = coordinates!!.localPositionOf(
                        parentCoordinates,
                        pointerInputChange.position
                    )
                    // A copy with only the two positions replaced; timestamps, pressed flags,
                    // consumed state and type carry over.
                    pendingChanges[id] = PointerInputChange(
                        pointerInputChange.pointerId,
                        pointerInputChange.uptimeMillis,
                        currentPosition,
                        pointerInputChange.pressed,
                        pointerInputChange.previousUptimeMillis,
                        previousPosition,
                        pointerInputChange.previousPressed,
                        pointerInputChange.consumed,
                        pointerInputChange.type
                    )
                }
            }

            if (pendingChanges.isNotEmpty()) {
                pointerEvent =
                    PointerEvent(
                        pendingChanges.values.toList(),
                        internalPointerEvent
                    )
            }
        }

        var dispatchedSome = pendingChanges.isNotEmpty() && pointerInputFilter.isActive

        if (dispatchedSome) {
            val event = pointerEvent!!
            val size = coordinates!!.size
            // Pass 1 goes before the children, pass 2 after them
            pointerInputFilter.onEvent(event, 1, size)
            // The filter may turn inactive during its own onEvent, so activity is checked again
            // before the children and before pass 2.
            if (pointerInputFilter.isActive) {
                val children = pointerInputNodes
                val count = children.size
                // Each child gets this node's pendingChanges and coordinates as its parent input,
                // not the original changes.
                if (count > 0) {
                    var i = 0
                    val content = children.content
                    do {
                        (content[i] as PointerInputNode).dispatchChanges(
                            pendingChanges,
                            coordinates!!,
                            internalPointerEvent
                        )
                        i++
                    } while (i < count)
                }
            }
            if (pointerInputFilter.isActive) {
                pointerInputFilter.onEvent(event, 2, size)
            }
        }

        return dispatchedSome
    }

    override fun hasConsumed(): Boolean {
        var consumed = false
        // Pass 3 only runs for a node that collected changes in dispatchChanges; children are
        // still visited and make the same check themselves.
        if (pendingChanges.isNotEmpty() && pointerInputFilter.isActive) {
            val event = pointerEvent!!
            val size = coordinates!!.size
            pointerInputFilter.onEvent(event, 3, size)
            if (pointerInputFilter.isActive) {
                val children = pointerInputNodes
                val count = children.size
                if (count > 0) {
                    var i = 0
                    val content = children.content
                    do {
                        (content[i] as PointerInputNode).hasConsumed()
                        i++
                    } while (i < count)
                }
            }
            // Reports true whenever pass 3 ran, whatever the filter did with the event.
            consumed = true
        }
        // Clearing on every call, even when nothing ran, leaves the node empty for the next
        // dispatchChanges.
        pendingChanges.clear()
        pointerEvent = null
        coordinates = null

        return consumed
    }

    override fun cancelAll() {
        val children = pointerInputNodes
        val count = children.size
        if (count > 0) {
            var i = 0
            val content = children.content
            do {
                (content[i] as PointerInputNode).cancelAll()
                i++
            } while (i < count)
        }
        pointerInputFilter.execute()
    }

    override fun toString(): String {
        return "Node(pointerInputFilter=$pointerInputFilter, " +
                "children=$pointerInputNodes, " +
                "pointerIds=$pointerIds)"
    }
}
