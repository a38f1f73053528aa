package unnamed

/**
 * Wraps a one-argument function, calls it, and always returns Unit instead of the function's
 * result.
 */
class UnitFunctionAdapter(
    val function: Function1<Any?, Any?>
) : ArityLambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(type: Any?): Any? {
        function.invoke(type)
        return Unit
    }
}
