/*
 * Contract for objects that release what they hold when dispose is called.
 */
package unnamed

interface Disposable {
    fun dispose()
}
