/*
 * Abstract subclass of BaseMarker that adds no members of its own.
 */
package unnamed

abstract class AbstractMarker: BaseMarker() {

}
