/*
 * Source element that carries a text label.
 */
package unnamed

interface LabelProvider: SourceElement {
    val label: String
}
