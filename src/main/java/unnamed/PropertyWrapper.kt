/*
 * Source origin for a class container that has no source file; toString lists the host and its
 * class map keys.
 */
package unnamed

class PropertyWrapper(val host: ClassContainer) : SourceOrigin {
    override val visibility: SourceFileRef
        get() = SourceFileRef.NONE

    override fun toString(): String {
        return "$host: ${host.classMap().keys}"
    }
}
