/*
 * Combines zf1 with a value getter, and opens editors that fill both roles.
 */
package unnamed

interface LiveStateSource<V> : zf1<V>, Function0<V> {

    interface LiveStateSourceEditor<V> : zf1.a<V>, Function0<V>

    fun openEditor(): LiveStateSourceEditor<V>
}
