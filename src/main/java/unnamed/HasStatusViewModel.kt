/*
 * Contract for objects that hand out a view model typed as Annotations.
 */
package unnamed

interface HasStatusViewModel {
    fun getViewModel(): Annotations
}
