/*
 * Marks an element that also exposes a dispatcher item.
 */
package unnamed

interface Dispatchable : BaseElement {
    val dispatcher: StatusItem
}
