/*
 * Callback that, when invoked, calls releaseAll on the owner's controller.
 */
package unnamed

class ReleaseAllLambda(private val owner: PageFragment) : () -> Unit {

    override fun invoke() {
        val initialState = PageFragment.INITIAL_STATE
        owner.getController().releaseAll()
    }
}
