/*
 * Typed function extending zf1; copy returns a Builder also callable on T.
 */
package unnamed

interface MutableTypedFunction<T, V> : zf1<V>, (T) -> V {
    fun copy(): Builder<T, V>

    interface Builder<T, V> : zf1.a<V>, (T) -> V
}
