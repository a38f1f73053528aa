/*
 * Forwards p() and q() to p, which gives null when p is null. Children are hit-tested from last to
 * first, stopping at the first child that appends a result, and are drawn from first to last.
 * After the children are drawn, it strokes its own bounds with a shared paint when the owner's
 * getShowLayoutBounds() is true. Both hit-test methods do nothing unless z(pointerPosition) holds.
 */
package unnamed

/**
 * Wrapper of a layout node that hit-tests and draws the node's placed children
 * and strokes its bounds when the owner shows layout bounds.
 */
class DebugBoundsLayoutNode(wrapped: uj1) : yj1(wrapped), d70 {
    val layoutNode: zu1 = wrapped.y

    override fun p(): a02? = p?.p()

    override fun q(): zz1? = p?.q()

    override fun t(pointerPosition: Long, hitTestResult: MutableList<te2>) {
        if (z(pointerPosition)) {
            // The size is recorded first, so entries already in the list are not counted as a hit
            // by a child.
            val before = hitTestResult.size
            val children = o.d()
            val size = children.m
            // Example with three children: index 2 adds nothing, index 1 adds an entry, so the
            // loop stops and index 0 is never tested.
            if (size > 0) {
                var i = size - 1
                val content = children.k
                // Children are tested from the last one, stopping at the first that adds a hit
                do {
                    val child = content[i] as uj1
                    var hit = false
                    // Children whose C flag is false are skipped but do not end the loop.
                    if (child.C) {
                        child.f(pointerPosition, hitTestResult)
                        if (hitTestResult.size > before) {
                            hit = true
                        }
                    }
                } while (!hit && --i >= 0)
            }
        }
    }

    override fun u(pointerPosition: Long, hitSemanticsWrappers: MutableList<vw2>) {
        if (z(pointerPosition)) {
            val before = hitSemanticsWrappers.size
            val children = o.d()
            val size = children.m
            if (size > 0) {
                var i = size - 1
                val content = children.k
                do {
                    val child = content[i] as uj1
                    var hit = false
                    if (child.C) {
                        // The position is passed through child.H.p.r before the child's u is
                        // called, instead of handing the raw position over as t does.
                        val childPosition = child.H.p.r(pointerPosition)
                        child.H.p.u(childPosition, hitSemanticsWrappers)
                        if (hitSemanticsWrappers.size > before) {
                            hit = true
                        }
                    }
                } while (!hit && --i >= 0)
            }
        }
    }

    /**
     * Drawing goes in list order, the reverse of hit-testing, so the child drawn last is the one
     * tested first.
     */
    override fun x(canvas: rn) {
        val owner = xj1.a(o)
        val children = o.d()
        val size = children.m
        if (size > 0) {
            var i = 0
            val content = children.k
            do {
                val child = content[i] as uj1
                if (child.C) {
                    child.a(canvas)
                }
            } while (++i < size)
        }

        // The bounds are stroked after the children, so the outline is drawn on top of them.
        if (owner.getShowLayoutBounds()) {
            l(canvas, stroke)
        }
    }

    companion object {
        /**
         * Built once and shared by every instance, with stroke width 1.0f.
         */
        val stroke: nb2 = b7().also {
            it.a.color = id4.u(gt.b)
            it.a.strokeWidth = 1.0f
            it.b(1)
        }
    }
}
