/*
 * Calls the wrapped one-argument function, then discards its result and returns Unit.
 */
package unnamed

/**
 * 包装另一个函数对象的适配类。
 */
internal class FunctionAdapter(private val function: kotlin.jvm.functions.Function1<Any?, Any?>) :
  kotlin.jvm.functions.Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    function(p1)
  }
}
