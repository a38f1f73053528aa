/*
 * Function object that maps an ItemDescriptor to its id.
 */
package unnamed

object ExtractIdFunction : (ItemDescriptor) -> Any? {
    override fun invoke(it: ItemDescriptor): Any? {
        return it.id
    }
}
