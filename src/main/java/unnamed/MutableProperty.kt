/*
 * Extends a property with a setter built on first access and cached in a ResettableLazy; invoking
 * the setter forwards its value to call.
 */
package unnamed

class MutableProperty<V>(container: ContainerContext, descriptor: lh)
    : PropertyImpl<V>(container, descriptor), pf1 {

    val _setter = ResettableLazy { Setter(this) }

    override val setter: Setter<V>
        get() = _setter()

    class Setter<R>(override val property: MutableProperty<R>)
        : PropertyAccessorBase<R>(), Function1<R, Unit> {

        override fun invoke(value: R) {
            property._setter().call(value)
        }
    }
}
