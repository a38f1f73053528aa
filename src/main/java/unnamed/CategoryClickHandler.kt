/*
 * Forwards each category click's position and fragment straight to the owning fragment's
 * onFragmentSelected.
 */
package unnamed

class CategoryClickHandler(private val owner: HotStatusFragment) : BiOperation<Int, BaseFragment, Unit> {
    override fun invoke(position: Int, fragment: BaseFragment) {
        owner.onFragmentSelected(position, fragment)
    }

}
