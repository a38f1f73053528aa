/*
 * Declares a descriptor whose copy method returns a Builder, itself a ResultHandler of the same
 * value type.
 */
package unnamed

interface CopyableDescriptor<V> : Descriptor<V> {
    fun copy(): Builder<V>

    interface Builder<V> : ResultHandler<V>
}
