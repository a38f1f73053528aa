/*
 * No-argument action that scrolls the bound RecyclerView to position 0.
 */
package unnamed

class ScrollToTopAction(private val binding: FragmentStatusListBinding) : () -> Unit {
    override operator fun invoke() {
        binding.recyclerView.scrollToPosition(0)
    }
}
