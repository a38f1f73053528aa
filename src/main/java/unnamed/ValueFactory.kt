/*
 * Declares how concurrent maps and sets, lazy values (plain, defaulted, nullable, or with fallback
 * and result callback) and two kinds of memoizing function are created, so that one implementation
 * decides how each of them is built.
 */
package unnamed

interface ValueFactory {
    fun <K : Any, V : Any> createConcurrentMap(): ConcurrentMap<K, V>

    fun <K : Any, V : Any> createConcurrentSet(): ConcurrentSet<K, V>

    fun <T : Any> createLazyValue(computable: () -> T): LazyValue<T>

    fun <T : Any> createLazyWithDefault(
            computable: () -> T,
            defaultValue: T,
    ): LazyValue<T>

    fun <T : Any> createLazyNullable(computable: () -> T?): NullableLazy<T>

    fun <K : Any, V : Any> createMemoizedFunction(compute: (K) -> V): SuspendMapper<K, V>

    fun <K : Any, V : Any> createWeakMemoizedFunction(compute: (K) -> V): ParamResultFunction<K, V>

    fun <T : Any> createFallbackLazy(
            compute: () -> T,
            fallback: (Boolean) -> T,
            onResult: (T) -> Unit,
    ): LazyValue<T>
}
