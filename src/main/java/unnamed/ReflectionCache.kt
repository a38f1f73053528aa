/*
 * Shared static holders: a one-element Bundle parameter-type array and a Method map keyed by
 * NamedCollectionSource.
 */
package unnamed

import android.os.Bundle

import java.lang.reflect.Method

object ReflectionCache {
    @JvmField val bundleParamTypes: Array<Class<Bundle>> = arrayOf(Bundle::class.java)
    @JvmField val methodCache = ArrayBackedMap<NamedCollectionSource<out NavArgs>, Method>()

}
