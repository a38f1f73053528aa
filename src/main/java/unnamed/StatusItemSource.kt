/*
 * Interface joining SymbolDescriptorHolder and ItemSource, adding getItems2 for ItemDescriptor
 * lists.
 */
package unnamed

interface StatusItemSource : SymbolDescriptorHolder, ItemSource {

    fun getItems2(): List<ItemDescriptor>
}
