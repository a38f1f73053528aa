/*
 * Wraps a reflective Method as an Invoker in two forms: one takes the receiver as its first
 * argument, the other keeps a fixed receiver.
 */
package unnamed

import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type

sealed class ReflectiveInvoker(
    val method: Method,
    override val parameterTypes: List<Type>,
) : Invoker {
  override val member: Member?
    get() = null

  override val returnType: Type = method.returnType

  class InstanceMethodInvoker(method: Method) : ReflectiveInvoker(method, listOf(method.declaringClass)) {
    override fun invoke(args: Array<Any?>): Any? {
      checkArgs(args)
      // The first argument is the receiver and the rest are the call's arguments, so [obj, 1, 2]
      // calls method on obj with 1 and 2.
      val instance = args[0]
      val drop = args.drop(1).toList()

      return method.invoke(instance, *drop.toTypedArray())
    }
  }

  class BoundMethodInvoker(method: Method, private val receiver: Any?) : ReflectiveInvoker(method, listOf()),
                                                                         BoundInvoker {
    override fun invoke(args: Array<Any?>): Any? {
      checkArgs(args)
      val list = args.toList()

      // All arguments pass through unchanged, and the stored receiver is the target.
      return method.invoke(receiver, *list.toTypedArray())
    }

  }
}
