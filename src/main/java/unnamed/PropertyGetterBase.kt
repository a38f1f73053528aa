/*
 * A property read with a receiver and one more argument that can itself be called as a function.
 * Calling it, its getter or get all lead to getter.call with both arguments. The Getter is created
 * lazily and points back here. member is computed lazily with PUBLICATION thread-safety mode.
 */
package unnamed

import java.lang.reflect.Member

open class PropertyGetterBase<D, E, out V>(
    container: ContainerContext,
    descriptor: PropertyDeclaration
) : PropertyImplBase<V>(container, descriptor),
    (D, E) -> V {

    class Getter<D, E, out V>(override val property: PropertyGetterBase<D, E, V>) : PropertyImplBase.Getter<V>(),
        (D, E) -> V {
        override fun invoke(receiver: D, p2: E): V = property.get(receiver, p2)
    }

    private val _getter = LazyProperties.LazyValue<Getter<D, E, V>> { Getter(this) }
    val member: MutableLazy<Member> = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, MemberInitializer(this))

    override val getter: Getter<D, E, V>
        get() = _getter()

    override fun invoke(receiver: D, p2: E): V = get(receiver, p2)

    open fun get(receiver: D, p2: E): V = getter.call(receiver, p2)
}
