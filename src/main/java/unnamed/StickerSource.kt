/*
 * Declares a source identified by a string key that loads asynchronously and reports through a
 * load callback.
 */
package unnamed

interface StickerSource {
    val key: String

    fun load(callback: LoadCallback)
}
