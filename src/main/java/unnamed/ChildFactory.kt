/*
 * Single-method interface, usable as a lambda, that turns ChildParams into a ConfigProvider.
 */
package unnamed

fun interface ChildFactory {
    fun create(params: ChildParams): ConfigProvider
}
