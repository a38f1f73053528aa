/*
 * Adds a writable side to the read-only property. The Setter is built on first access and then
 * reused, and its invoke passes the receiver and value to the setter's call. Instances come either
 * from a name and signature with an optional bound receiver, or from a descriptor.
 */
package unnamed

internal class MutablePropertyImpl<T : Any?, V : Any?> :
    ReadOnlyPropertyImpl<T, V>, ReflectMutableProperty1<T, V> {
    private val _setter = LazyProperties.LazyValue { Setter(this) }

    override val setter: Setter<T, V>
        get() = _setter()

    class Setter<T, V>(override val property: MutablePropertyImpl<T, V>) :
        ReflectPropertyImpl.Setter<V>(), ReflectMutableProperty1.Setter<T, V> {
        override fun invoke(receiver: T, value: V) {
            property.setter.call(receiver, value)
        }
    }

    constructor(
        container: ContainerContext,
        name: String,
        signature: String,
        boundReceiver: Any?,
    ) : super(container, name, signature, boundReceiver)

    constructor(
        container: ContainerContext,
        descriptor: PropertyDeclaration,
    ) : super(container, descriptor)
}
