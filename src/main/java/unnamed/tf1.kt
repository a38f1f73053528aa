package unnamed

/**
 * Implementation of a mutable property with a lazily created setter.
 */
class MutablePropertyImpl<D, E, V>(
    container: KPropertyContainer,
    descriptor: PropertyDescriptor,
) : PropertyImpl<D, E, V>(
        container,
        descriptor,
    ),
    MutablePropertyExt<D, E, V> {
    /**
     * The Setter is built on first access and then reused.
     */
    @JvmField
    val setterWrapper = LazyProperties.LazyValue { Setter(this) }

    /**
     * Every read returns the same cached Setter instance.
     */
    override val setter: Setter<D, E, V> get() = setterWrapper()

    class Setter<D, E, V>(
        property: MutablePropertyImpl<D, E, V>,
    ) : PropertyBase.Getter<V>(), (D, E, V) -> Unit {
        override val property: MutablePropertyImpl<D, E, V> = property

        override fun invoke(
            thisRef: D,
            receiver: E,
            value: V,
        ) {
            // The call writes the value through the property itself.
            property.set(thisRef, receiver, value)
        }
    }
}
