/*
 * Gives every subclass DefaultIndexedCollection as the store returned by store().
 */
package unnamed

abstract class BaseStore<K, T> : KeyedStore<K, T>() {

    private var store: IndexedCollection<T> = DefaultIndexedCollection

    final override fun store(): IndexedCollection<T> = store
}
