/*
 * Models a property that reads a value of type V from a receiver of type T. A read goes from
 * a(receiver) to v, which asks the getter returned by g() to compute the value with i. The getter
 * comes from the _getter holder built with fo2.b. It keeps a typed back-reference, so its own a()
 * also routes through v.
 */
package unnamed

import java.lang.reflect.Member

public open class dg1<T : Any?, V : Any?> : hg1<V>, cg1<T, V> {

    private val _getter: fo2.b<a<T, V>> = fo2.b {
        dg1.a<T, V>(this)
    }

    /**
     * PUBLICATION has ordinal 1, so dl1.b builds this lazy value with gu2, and r() supplies the
     * Member.
     */
    private val t: bk1<Member> = dl1.b(LazyThreadSafetyMode.PUBLICATION) { r() }

    constructor(
        container: ff1,
        name: String,
        signature: String,
        boundReceiver: Any?
    ) : super(container, name, signature, boundReceiver)

    constructor(container: ff1, descriptor: lh2) : super(
        container,
        descriptor
    )

    override fun a(receiver: T): V {
        return v(receiver)
    }

    override fun g(): a<T, V> {
        return _getter.c()
    }

    override fun t(): hg1.b<V> {
        return g()
    }

    fun v(receiver: T): V {
        return g().i(receiver)
    }

    class a<T : Any?, V : Any?>(property: dg1<T, out V>) :
        hg1.b<V>(), cg1.a<T, V> {

        /**
         * The cast only changes out V to V so the getter can call v; generics are erased, so
         * nothing is checked at run time.
         */
        @Suppress("UNCHECKED_CAST")
        val property: dg1<T, V> = property as dg1<T, V>

        override fun s(): hg1<V> {
            return property
        }

        override fun a(receiver: T): V {
            return property.v(receiver)
        }

    }

}
