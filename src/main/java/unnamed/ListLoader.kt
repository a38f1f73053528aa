/*
 * Contract for turning a LoadRequest into a list of ClassDescriptorInfo items.
 */
package unnamed

interface ListLoader {
    fun loadItems(request: LoadRequest): List<ClassDescriptorInfo>
}
