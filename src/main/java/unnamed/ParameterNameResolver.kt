package unnamed

import java.lang.reflect.Member
import java.lang.reflect.Method

object ParameterNameResolver {
  class ParameterNameMethods(
    val getParameters: Method?,
    val getName: Method?,
  )

  @JvmField
  var cache: ParameterNameMethods? = null

  /**
   * Looks up `getParameters` on the member's class and `java.lang.reflect.Parameter#getName`,
   * loading the Parameter class through the member class's ClassLoader.
   *
   * @param member The member whose class provides `getParameters` and the ClassLoader
   * @return Both methods, or both set to null if `getParameters` is not available.
   */
  fun resolveMethods(member: Member): ParameterNameMethods {
    // This is the runtime class of the member object itself, not the class that declares it.
    val executableClass: Class<*> = member.javaClass
    val getParameters: Method
    try {
      getParameters = executableClass.getMethod("getParameters")
    } catch (ignored: NoSuchMethodException) {
      // Both lookups return null together, so callers need only one null check to know names are
      // unavailable.
      return ParameterNameMethods(null, null)
    }

    val parameterClass = ClassLoaderUtil.getClassLoader(executableClass).loadClass("java.lang.reflect.Parameter")
    return ParameterNameMethods(getParameters, parameterClass.getMethod("getName"))
  }
}
