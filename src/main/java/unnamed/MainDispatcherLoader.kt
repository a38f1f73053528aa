/*
 * Picks the main dispatcher once, when the object is first initialized: all dispatcher factories
 * are loaded, and the one with the highest priority creates the dispatcher, receiving the full
 * list.
 */
package unnamed

internal object MainDispatcherLoader
{
    @JvmField
    val dispatcher: MainDispatcher

    init {
        systemProp("kotlinx.coroutines.fast.service.loader", true)
        val factories = DispatcherFactoryLoader.load().asSequence().toList()
        // The factory with the highest priority wins; the first one on a tie
        val factory = factories.maxByOrNull { it.priority }
        val created = if (factory != null) {
            try {
                factory.create(factories)
            } catch (e: Throwable) {
                // The chosen factory learns of the failure before the error propagates, so the
                // object's initialization fails.
                factory.onCreationFailed()
                throw e
            }
        } else null
        // An empty factory list or a null result from create ends in this exception.
        dispatcher = created ?: throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }
}
