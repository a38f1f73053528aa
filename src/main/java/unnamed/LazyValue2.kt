/*
 * A zero-argument function that returns whatever the provider evaluates to each time it is called.
 */
package unnamed

class LazyValue2(
    val provider: PropertyGetterBase<Any?, Any?, Any?>,
): ArityLambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return provider.evaluate();
    }

}
