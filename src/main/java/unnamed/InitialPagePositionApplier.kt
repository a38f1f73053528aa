package unnamed

/** On its first run, moves the pager to the configured start page. */
class InitialPagePositionApplier(val fragment: StatusPagerFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.initialTab) {
            // Cleared before moving, so later runs leave the page the user picked alone.
            fragment.initialTab = false
            val binding = fragment.binding
            val position = RemoteConfig.get().getLong("status_page_init_position").toInt()
            // Skipped when the pager is already there; false jumps without a smooth scroll.
            if (binding.viewPager.currentItem != position) {
                binding.viewPager.setCurrentItem(position, false)
            }
        }
    }
}
