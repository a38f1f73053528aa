/*
 * Base for continuation-backed lambdas that report their arity; when no completion is attached,
 * toString renders the lambda through Reflection, and otherwise it uses the superclass text.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class LambdaImpl(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedContinuationBase(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
