/*
 * Abstract base for one context element keyed by its constructor argument; it forwards each of its
 * four overrides to helpers on wz.a.a_2, passing itself in.
 */
package unnamed

@PublishedApi
internal abstract class ContextElement(override val key: wz.b<*>) : wz.a {
    override fun G(context: wz): wz = wz.a.a_2.d(this, context)
    override fun <E : wz.a> f(key: wz.b<E>): E? = wz.a.a_2.b(this, key)
    override fun <R> y(initial: R, operation: (R, wz.a) -> R): R = wz.a.a_2.a(this, initial, operation)

    override fun z(key: wz.b<*>): wz = wz.a.a_2.c(this, key)
}
