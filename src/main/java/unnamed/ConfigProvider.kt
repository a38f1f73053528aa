/*
 * Declares an element that exposes a Named configuration through getConfig.
 */
package unnamed

interface ConfigProvider: BaseElement {
    fun getConfig(): Named
}
