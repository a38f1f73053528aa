/*
 * Base class holding mutable width, height, packed size and position.
 */
package unnamed

abstract class LayoutState {
    var width = 0
    var height = 0
    var size = packInt(0, 0)
    var position = rd2.a
}
