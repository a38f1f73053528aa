/*
 * Serves as a fold step that takes the accumulated context and the next element.
 */
package unnamed

// Adds an element to a context, keeping the continuation interceptor last.
internal object ContextMerger : (wz, wz.a) -> wz {

    override operator fun invoke(
        acc: wz,
        element: wz.a
    ): wz {
        var wz : wz = element
        // Removing the element's own key first means a repeated key replaces the earlier entry
        // instead of appearing twice.
        val removed = acc.z(element.key)
        if (removed == qh0.k){
            return wz
        }
        val interceptor = removed.f(lz.a.k)
        if (interceptor == null) {
          return qt(removed,element)
        } else {
            val left = removed.z(lz.a.k)
            return if (left == qh0.k) {
                qt(element, interceptor)
            } else {
                // The lz.a.k entry is appended after the combined rest, so it stays last.
                qt(qt(left, element), interceptor)
            }
        }

    }
}
