/*
 * Dismisses the argument; a non-BaseDialogFragment argument throws ClassCastException.
 */
package unnamed

object DismissAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as BaseDialogFragment).dismiss()
    }
}
