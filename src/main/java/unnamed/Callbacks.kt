/*
 * Generic holder for an optional close callback that takes a T; it is null by default.
 */
package unnamed

data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null
)
