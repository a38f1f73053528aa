package unnamed

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopAction(private val binding: FragmentStatusListBinding) : () -> Unit {
    override operator fun invoke() {
        (binding.recyclerView as RecyclerView).scrollToPosition(0)
    }
}
