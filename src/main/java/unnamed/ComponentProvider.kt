/*
 * Each invoke builds a ProviderAction from the three fields and passes it to resolve on
 * container.registry.get().
 */
package unnamed

class ComponentProvider(
    val container: ServiceContainer, val owner: StatusItem2, val callback: ProviderCallback
) : Function0<Any?> {
    override fun invoke(): Any? {
        val action = ProviderAction(container, owner, callback)
        return container.registry.get().resolve(action)
    }
}
